/*
 * Session totals, completion and consistency figures, average duration, and streak lengths.
 */
package com.example.perfectbody.feature.ai.data

data class AITrainerStats(
    val totalWorkouts: Int,
    val totalSkipped: Int,
    val completionRate: Float,
    val averageDuration: Int,
    val consistencyScore: Float,
    val currentStreak: Int,
    val longestStreak: Int
)
