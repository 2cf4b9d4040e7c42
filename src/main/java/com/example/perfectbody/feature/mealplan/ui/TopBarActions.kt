package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.example.perfectbody.feature.mealplan.data.RecipeEntity

/**
 * Actions slot of the top app bar. Reading recipeState.value during composition subscribes this
 * scope, so the icon recomposes when the recipe or its favorite flag changes.
 */
internal class TopBarActions(
    private val recipeState: State<RecipeEntity?>,
    private val viewModel: RecipeDetailViewModel
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The favorite toggle is shown only once the recipe has loaded
        recipeState.value?.let { currentRecipe ->
            IconButton(
                onClick = ToggleFavoriteAction(viewModel),
                // Called inside a lambda: a class implementing a composable function type fails when passed as one.
                content = { FavoriteIcon(currentRecipe = currentRecipe)() }
            )
        }
    }
}
