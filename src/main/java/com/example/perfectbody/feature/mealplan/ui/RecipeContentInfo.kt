/*
 * Adapts RecipeInfoCard into lazy-list item content for the one recipe it holds. The item scope
 * argument is received but not used.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.mealplan.data.RecipeEntity

internal class RecipeContentInfo(
    private val recipe: RecipeEntity
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        RecipeInfoCard(recipe = recipe)
    }
}
