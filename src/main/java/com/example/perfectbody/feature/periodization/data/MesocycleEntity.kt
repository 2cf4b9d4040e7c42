/*
 * Room table row for one mesocycle of a master plan, holding its order, type, length, target
 * intensity, rep, set and rest ranges, plus progress counters, status and optional dates.
 */
package com.example.perfectbody.feature.periodization.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ForeignKey
import androidx.room.Index

import java.time.LocalDate

/**
 * Deleting a master plan row cascades to its mesocycles, and the masterPlanId index keeps that
 * parent lookup from scanning the whole table.
 */
@Entity(tableName = "mesocycles", indices = [Index("masterPlanId")], foreignKeys = [ForeignKey(entity = MasterPlanEntity::class, parentColumns = ["id"], childColumns = ["masterPlanId"], onDelete = ForeignKey.CASCADE)])
data class MesocycleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val masterPlanId: Long,
    val orderIndex: Int,
    val type: MesocycleType,
    val durationWeeks: Int,
    val targetIntensityMin: Float,
    val targetIntensityMax: Float,
    val targetRepsMin: Int,
    val targetRepsMax: Int,
    val targetSets: Int,
    val restSecondsMin: Int,
    val restSecondsMax: Int,
    val weeklyVolumeIncrease: Float = 0.025f,
    val deloadCounter: Int = 0,
    val progressionStallWeeks: Int = 0,
    val status: MesocycleStatus = MesocycleStatus.PENDING,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
)
