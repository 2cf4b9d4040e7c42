/*
 * Holds one suggested workout plan's settings and messages; only recoveryAdvice may be null.
 */
package com.example.perfectbody.feature.ai.data

data class PersonalizedWorkoutPlan(
    val suggestedIntensity: Float,
    val suggestedDuration: Int,
    val warmupSuggestion: String,
    val focusAreas: List<String>,
    val avoidAreas: List<String>,
    val motivationalMessage: String,
    val recoveryAdvice: String?
)
