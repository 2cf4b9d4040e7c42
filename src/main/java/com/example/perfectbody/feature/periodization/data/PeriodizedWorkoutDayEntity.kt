/*
 * Room row for one day of a microcycle: its weekday, display order, rest and completion flags,
 * plus an optional completion time and warm-up text.
 */
package com.example.perfectbody.feature.periodization.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.ForeignKey
import androidx.room.Index

import java.time.LocalDateTime

/**
 * Deleting a parent microcycle row also deletes its days, and the microcycleId index serves that
 * check and lookups by microcycle.
 */
@Entity(tableName = "periodized_workout_days", indices = [Index("microcycleId")], foreignKeys = [ForeignKey(entity = MicrocycleEntity::class, parentColumns = ["id"], childColumns = ["microcycleId"], onDelete = ForeignKey.CASCADE)])
data class PeriodizedWorkoutDayEntity(
	@PrimaryKey(autoGenerate = true) val id: Long = 0,
	val microcycleId: Long,
	val dayOfWeek: Int,
	val name: String,
	val focusMuscleGroups: String = "[]",
	val estimatedDurationMin: Int = 60,
	val orderIndex: Int,
	val isRestDay: Boolean = false,
	val isCompleted: Boolean = false,
	val completedAt: LocalDateTime? = null,
	val warmupDescription: String? = null
)
