package com.example.perfectbody.feature.mealplan.domain

/**
 * Grouped shopping list with category
 */
data class GroupedShoppingList(
    val category: ShoppingCategory,
    val items: List<ShoppingItem>
)
