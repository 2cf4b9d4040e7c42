/*
 * Renders the snack block of a meal-plan list as composable item content, forwarding the snack
 * items and both click callbacks to MealSection under a fixed title and emoji.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.mealplan.data.MealPlanItemWithRecipe
import com.example.perfectbody.feature.nutrition.data.MealType

internal class SnackSection(
    private val snackItems: List<MealPlanItemWithRecipe>,
    private val onRecipeClick: (Long) -> Unit,
    private val onAddToDiary: (Long) -> Unit,
    private val onReplaceMealType: ((MealType) -> Unit)?
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        MealSection(
            title = "Перекусы",
            emoji = "🍎",
            items = snackItems,
            onRecipeClick = onRecipeClick,
            onAddToDiary = onAddToDiary,
            onReplaceMealType = onReplaceMealType?.let { replace -> { replace(MealType.SNACK) } }
        )
    }
}
