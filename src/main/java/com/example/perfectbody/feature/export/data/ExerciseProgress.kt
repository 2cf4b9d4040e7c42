/*
 * Holds one exercise's progress: its start and end maximum, percent change and estimated 1RM.
 */
package com.example.perfectbody.feature.export.data

data class ExerciseProgress(
    val exerciseName: String,
    val startMax: Double,
    val endMax: Double,
    val progressPercent: Double,
    val estimated1RM: Double
)
