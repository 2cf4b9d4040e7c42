/*
 * Wraps a meal plan as composable item content that renders PlanStatistics for it, usable as one
 * lazy-list item.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.mealplan.data.MealPlanWithItems

internal class PlanStatisticsItem(
    private val plan: MealPlanWithItems
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        PlanStatistics(plan = plan)
    }
}
