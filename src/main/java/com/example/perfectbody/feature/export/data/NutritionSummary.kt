/*
 * Aggregated nutrition figures for one report.
 */
package com.example.perfectbody.feature.export.data

import java.time.LocalDate

/**
 * All fields default to zero or null, so NutritionSummary() yields an all-empty summary.
 */
data class NutritionSummary(
    val daysTracked: Int = 0,
    val avgCalories: Int = 0,
    val avgProtein: Float = 0f,
    val avgFats: Float = 0f,
    val avgCarbs: Float = 0f,
    val totalCalories: Int = 0,
    val bestDay: LocalDate? = null,
    val bestDayCalories: Int = 0
)
