package com.example.perfectbody.feature.periodization.data

// ============================================================================
// Data-классы для PDF
// ============================================================================

/**
 * Данные упражнения разминки для PDF
 */
data class WarmupExercisePdfData(
    val name: String,
    val sets: Int,
    val reps: String,
    val restSec: Int
)
