package com.example.perfectbody.feature.ai.data

/**
 * Insight about the user's workouts
 */
data class WorkoutInsight(
    val type: InsightType,
    val title: String,
    val message: String,
    val emoji: String,
    val actionSuggestion: String?,
    val confidenceScore: Float  // How confident we are in this insight
)
