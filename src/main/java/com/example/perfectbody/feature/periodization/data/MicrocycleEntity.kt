package com.example.perfectbody.feature.periodization.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ForeignKey
import androidx.room.Index

import java.time.LocalDate

/**
 * Microcycle entity representing one week within a mesocycle
 */
@Entity(tableName = "microcycles", indices = [Index("mesocycleId")], foreignKeys = [ForeignKey(entity = MesocycleEntity::class, parentColumns = ["id"], childColumns = ["mesocycleId"], onDelete = ForeignKey.CASCADE)])
data class MicrocycleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val mesocycleId: Long,
    val weekNumber: Int,

    // Load adjustments
    val intensityMultiplier: Float = 1.0f, // Multiplier for workout intensity
    val volumeMultiplier: Float = 1.0f, // Multiplier for training volume
    val isDeload: Boolean = false,
    val isComplete: Boolean = false,

    // Timing
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,

    // Metadata
    val notes: String? = null
)
