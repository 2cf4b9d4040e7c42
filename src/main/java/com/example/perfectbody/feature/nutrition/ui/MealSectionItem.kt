/*
 * Renders one meal's part of the diary. It picks this meal's entries out of the whole day's log
 * list and passes them, with the product list, to MealSection. It also passes add, delete and
 * clear callbacks bound to this meal.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.perfectbody.feature.nutrition.data.DailyLogEntity
import com.example.perfectbody.feature.nutrition.data.MealType

internal class MealSectionItem(
    private val mealType: MealType,
    private val state: State<NutritionUiState>,
    private val selectedMealType: MutableState<MealType>,
    private val showAddDialog: MutableState<Boolean>,
    private val viewModel: NutritionViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading state.value inside the composable ties this section's recomposition to changes
        // in the UI state.
        val logs = state.value.logs
        // Only the logs belonging to this section's meal
        val mealLogs = ArrayList<DailyLogEntity>()
        // This linear filter keeps the order of state.value.logs. If no log matches, mealLogs
        // stays empty and is still passed on.
        for (log in logs) {
            if (log.mealType == mealType) {
                mealLogs.add(log)
            }
        }
        // New callback objects are made on each composition. Only the clear action is bound to
        // this meal type, while delete works on any log id.
        MealSection(mealType, mealLogs, state.value.products, OpenAddDialogForMealAction(mealType, selectedMealType, showAddDialog), DeleteLogAction(viewModel), ClearMealLogsAction(viewModel, mealType))
    }
}
