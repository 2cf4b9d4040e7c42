/*
 * A lazy-list item that draws NutritionSummaryCard from the UI state's current value, which is
 * read again on each recomposition.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class SummaryCardItem(private val state: State<NutritionUiState>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        NutritionSummaryCard(state.value)
    }
}
