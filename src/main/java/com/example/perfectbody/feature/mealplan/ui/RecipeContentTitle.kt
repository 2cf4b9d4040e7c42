/*
 * Lazy-list item content that shows the recipe name as a headline taken from the current
 * MaterialTheme typography.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.example.perfectbody.feature.mealplan.data.RecipeEntity

internal class RecipeContentTitle(
    private val recipe: RecipeEntity
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The bold weight is applied on top of headlineMedium and overrides whatever weight that
        // theme style defines.
        Text(
            text = recipe.name,
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold
        )
    }
}
