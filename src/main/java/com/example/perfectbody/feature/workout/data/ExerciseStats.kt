package com.example.perfectbody.feature.workout.data

import java.time.LocalDate

/**
 * lastWorkout is nullable, so consumers must handle an exercise with no dated workout.
 */
data class ExerciseStats(
    val exerciseId: Long,
    val exerciseName: String,
    val totalSets: Int,
    val totalReps: Int,
    val maxWeight: Double,
    val estimated1RM: Double,
    val lastWorkout: LocalDate?,
    val progressPercent: Double,
    val recentHistory: List<ExerciseSetRecord>
)
