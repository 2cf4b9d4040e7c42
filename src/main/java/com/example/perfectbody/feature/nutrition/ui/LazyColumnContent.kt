/*
 * Fills a lazy list with a summary card followed by one section per meal type. Each item gets the
 * shared UI state, the dialog flags and the view model.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.perfectbody.feature.nutrition.data.MealType

internal class LazyColumnContent(
    private val state: State<NutritionUiState>,
    private val selectedMealType: MutableState<MealType>,
    private val showAddDialog: MutableState<Boolean>,
    private val viewModel: NutritionViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The summary card is always the first item, so with N meal types the list holds N + 1
        // items.
        scope.item { SummaryCardItem(state)(this) }
        // One section per meal type
        for (mealType in MealType.values()) {
            // The MealSectionItem is built inside the item's content lambda, so each composition
            // of the item builds it again.
            scope.item { MealSectionItem(mealType, state, selectedMealType, showAddDialog, viewModel)(this) }
        }
    }
}
