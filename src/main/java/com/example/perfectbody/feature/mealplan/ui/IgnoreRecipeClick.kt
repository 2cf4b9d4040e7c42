/*
 * A recipe-click handler that accepts any recipe id and does nothing.
 */
package com.example.perfectbody.feature.mealplan.ui

private object IgnoreRecipeClick : (Long) -> Unit {
    override fun invoke(recipeId: Long) {
        // No-op
    }
}
