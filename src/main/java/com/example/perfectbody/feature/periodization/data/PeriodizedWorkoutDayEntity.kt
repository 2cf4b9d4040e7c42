package com.example.perfectbody.feature.periodization.data

import java.time.LocalDateTime

/**
 * One day within a microcycle; focusMuscleGroups is held as list text, defaulting to empty "[]".
 */
data class PeriodizedWorkoutDayEntity(
	val id: Long = 0,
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
