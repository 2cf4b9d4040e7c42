/*
 * Lazy-list item content that hands the whole recipe to NutritionCard. The item scope parameter is
 * received but never used here.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.mealplan.data.RecipeEntity

internal class RecipeContentNutrition(
    private val recipe: RecipeEntity
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        NutritionCard(recipe = recipe)
    }
}
