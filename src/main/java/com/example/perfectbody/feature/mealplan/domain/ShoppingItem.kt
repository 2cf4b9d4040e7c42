/*
 * Holds one shopping-list line with its total amount, category and purchase flag.
 */
package com.example.perfectbody.feature.mealplan.domain

data class ShoppingItem(
    val ingredient: String,
    val totalAmount: String,
    val category: ShoppingCategory,
    val isPurchased: Boolean = false,
    val recipeCount: Int = 1
)
