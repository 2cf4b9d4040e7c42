package com.example.perfectbody.feature.mealplan.domain

/**
 * Calories per meal of one day; a zero breakfast means the plan has none.
 */
data class CalorieDistribution(
    val breakfast: Int,
    val lunch: Int,
    val dinner: Int,
    val snacks: Int
)
