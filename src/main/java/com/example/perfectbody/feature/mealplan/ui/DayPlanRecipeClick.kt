/*
 * Turns a recipe-id callback into a no-argument action that passes the captured item's recipe id.
 */
package com.example.perfectbody.feature.mealplan.ui

import com.example.perfectbody.feature.mealplan.data.MealPlanItemWithRecipe

internal class DayPlanRecipeClick(
    private val onRecipeClick: (Long) -> Unit,
    private val item: MealPlanItemWithRecipe
) : () -> Unit {
    override fun invoke() {
        onRecipeClick(item.recipe.id)
    }
}
