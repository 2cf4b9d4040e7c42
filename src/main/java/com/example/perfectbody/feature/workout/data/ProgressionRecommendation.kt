/*
 * Holds one suggestion: the current best set, the next target weight and reps, the estimated 1RM,
 * and a message.
 */
package com.example.perfectbody.feature.workout.data

data class ProgressionRecommendation(
    val exerciseId: Long,
    val exerciseName: String,
    val currentWeight: Double,
    val currentReps: Int,
    val recommendedWeight: Double,
    val recommendedReps: Int,
    val estimated1RM: Double,
    val progressType: ProgressionType,
    val message: String
)
