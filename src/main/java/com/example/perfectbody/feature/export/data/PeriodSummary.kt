/*
 * Ties a report period and its date range to four per-area summaries.
 */
package com.example.perfectbody.feature.export.data

import java.time.LocalDate

/**
 * No field has a default, so every value must be passed.
 */
data class PeriodSummary(
    val period: ReportPeriod,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val workoutStats: WorkoutSummary,
    val nutritionStats: NutritionSummary,
    val bodyStats: BodySummary,
    val strengthStats: StrengthSummary
)
