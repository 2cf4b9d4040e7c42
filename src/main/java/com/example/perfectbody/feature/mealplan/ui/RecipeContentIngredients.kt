/*
 * Lazy-list item content that renders IngredientsCard for a fixed ingredient list passed in at
 * construction. The LazyItemScope parameter only satisfies the item function signature.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.mealplan.data.Ingredient

internal class RecipeContentIngredients(
    private val ingredients: List<Ingredient>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        IngredientsCard(ingredients = ingredients)
    }
}
