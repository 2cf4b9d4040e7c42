package com.example.perfectbody.feature.workout.data

import java.time.LocalDate

/**
 * completedAt defaults to when this object is built, and date is set separately.
 */
data class WorkoutCompletionEntity(
    val id: Long = 0,
    val date: LocalDate,
    val workoutDayId: Long? = null,
    val workoutDayName: String? = null,
    val durationMinutes: Int = 0,
    val completedAt: Long = System.currentTimeMillis()
)
