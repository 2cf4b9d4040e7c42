package com.example.perfectbody.feature.mealplan.data

/**
 * Ингредиент рецепта
 */
data class Ingredient(
    val name: String,
    val amount: String,
    val category: String = ""
)
