package com.example.perfectbody.feature.mealplan.data

/**
 * Категория приёма пищи
 */
enum class MealCategory {
    /**
     * Ordinals follow this order, so reordering changes compareTo and ordinals.
     */
    BREAKFAST, LUNCH, DINNER, SNACK
}
