package com.example.perfectbody.feature.periodization.data

/**
 * Result from plateau detection.
 */
data class PlateauResult(
    val detected: Boolean,
    val confidence: Float = 0f,
    val affectedExercises: List<Long> = emptyList(),
    val recommendation: String = ""
)
