/*
 * A click handler that forwards each invocation to the view model's toggleFavorite.
 */
package com.example.perfectbody.feature.mealplan.ui

internal class ToggleFavoriteAction(
    private val viewModel: RecipeDetailViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.toggleFavorite()
    }
}
