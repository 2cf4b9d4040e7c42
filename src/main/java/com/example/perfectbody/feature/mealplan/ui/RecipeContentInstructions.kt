/*
 * Lazy-list item content that passes the recipe's instructions field to InstructionsCard. The item
 * scope parameter is received but not used.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.mealplan.data.RecipeEntity

internal class RecipeContentInstructions(
    private val recipe: RecipeEntity
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        InstructionsCard(instructions = recipe.instructions)
    }
}
