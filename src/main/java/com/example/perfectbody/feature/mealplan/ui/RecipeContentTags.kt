/*
 * Lazy-list item content that passes the recipe's tags field to TagsCard. The item scope parameter
 * exists only to match the item signature.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.mealplan.data.RecipeEntity

internal class RecipeContentTags(
    private val recipe: RecipeEntity
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        TagsCard(tags = recipe.tags)
    }
}
