/*
 * A no-argument callback that asks the view model to clear the logs of the one meal type fixed
 * when it is built.
 */
package com.example.perfectbody.feature.nutrition.ui

import com.example.perfectbody.feature.nutrition.data.MealType

internal class ClearMealLogsAction(private val viewModel: NutritionViewModel, private val mealType: MealType) : (() -> Unit) {
    override fun invoke() {
        viewModel.clearMealLogs(mealType)
    }
}
