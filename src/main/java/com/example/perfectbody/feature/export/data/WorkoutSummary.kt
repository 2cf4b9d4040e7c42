/*
 * Immutable workout statistics for export; every field defaults to zero or empty, so an empty
 * summary needs no arguments.
 */
package com.example.perfectbody.feature.export.data

data class WorkoutSummary(
    val totalWorkouts: Int = 0,
    val totalDurationMinutes: Int = 0,
    val averageDurationMinutes: Int = 0,
    val activeDays: Int = 0,
    val longestStreak: Int = 0,
    val currentStreak: Int = 0,
    val workoutsPerWeek: Float = 0f,
    val workoutsByDay: Map<String, Int> = emptyMap(),
    val topWorkouts: List<WorkoutFrequency> = emptyList()
)
