/*
 * Renders the breakfast block of a meal-plan list as composable item content, handing the
 * breakfast items and both click callbacks to MealSection under a fixed title and emoji.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.mealplan.data.MealPlanItemWithRecipe
import com.example.perfectbody.feature.nutrition.data.MealType

internal class BreakfastSection(
    private val breakfastItems: List<MealPlanItemWithRecipe>,
    private val onRecipeClick: (Long) -> Unit,
    private val onAddToDiary: (Long) -> Unit,
    private val onReplaceMealType: ((MealType) -> Unit)?
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        MealSection(
            title = "Завтрак",
            emoji = "☀️",
            items = breakfastItems,
            onRecipeClick = onRecipeClick,
            onAddToDiary = onAddToDiary,
            onReplaceMealType = onReplaceMealType?.let { replace -> { replace(MealType.BREAKFAST) } }
        )
    }
}
