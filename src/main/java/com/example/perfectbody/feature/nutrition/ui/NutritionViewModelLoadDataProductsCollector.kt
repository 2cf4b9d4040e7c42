/*
 * Collects product lists, stores each one in the view model's UI state, then recomputes the daily
 * totals.
 */
package com.example.perfectbody.feature.nutrition.ui

import com.example.perfectbody.feature.nutrition.data.FoodProductEntity

import kotlinx.coroutines.flow.update

internal class NutritionViewModelLoadDataProductsCollector(
    private val viewModel: NutritionViewModel,
) : kotlinx.coroutines.flow.FlowCollector<List<FoodProductEntity>> {

    override suspend fun emit(value: List<FoodProductEntity>) {
        android.util.Log.d("NutritionVM", "Загружено продуктов: ${value.size}")
        viewModel._uiState.update { it.copy(products = value) }
        // The totals pair the emitted list with whatever logs the state holds at this moment.
        viewModel.calculateTotals(viewModel._uiState.value.logs, value)
    }
}
