/*
 * Draws the favorite heart for one recipe, choosing the icon and its tint from the isFavorite flag
 * of the recipe captured at construction. It has no click handling, so a surrounding button must
 * supply the toggle.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.example.perfectbody.feature.mealplan.data.RecipeEntity

internal class FavoriteIcon(
    private val currentRecipe: RecipeEntity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A favorite recipe shows a filled red heart; any other recipe shows an outlined gray
        // heart.
        Icon(
            imageVector = if (currentRecipe.isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
            contentDescription = "Избранное",
            tint = if (currentRecipe.isFavorite) Color.Red else Color.Gray
        )
    }
}
