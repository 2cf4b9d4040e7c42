/*
 * Immutable snapshot of the nutrition screen: the selected date, logs, products, calorie goal and
 * summed nutrient totals.
 */
package com.example.perfectbody.feature.nutrition.ui

import com.example.perfectbody.feature.nutrition.data.DailyLogEntity
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity

import java.time.LocalDate

data class NutritionUiState(
    val date: LocalDate = LocalDate.now(),
    val logs: List<DailyLogEntity> = emptyList(),
    val products: List<FoodProductEntity> = emptyList(),
    val dailyGoalCalories: Int = 2000,
    val totalCalories: Int = 0,
    val totalProtein: Float = 0f,
    val totalFats: Float = 0f,
    val totalCarbs: Float = 0f
)
