package com.example.perfectbody.feature.mealplan.domain

import com.example.perfectbody.feature.mealplan.data.Difficulty

/**
 * User preferences for meal plan generation
 */
data class MealPlanPreferences(
    val distribution: DistributionType = DistributionType.BALANCED,
    val isVegetarian: Boolean = false,
    val isVegan: Boolean = false,
    val excludedIngredients: List<String> = emptyList(),
    val preferredTags: List<String> = emptyList(),
    val maxCookingTime: Int? = null,
    val preferredDifficulty: Difficulty? = null
)
