/*
 * Strength totals for a report; totalVolume is a Double while set and rep counts are Int.
 */
package com.example.perfectbody.feature.export.data

data class StrengthSummary(
    val totalSets: Int = 0,
    val totalReps: Int = 0,
    val totalVolume: Double = 0.0,
    val exercisesTracked: Int = 0,
    val topExercises: List<ExerciseProgress> = emptyList()
)
