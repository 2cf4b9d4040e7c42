/*
 * Collects the log entries for one date, recomputes the totals, and stores the date and logs in
 * the UI state.
 */
package com.example.perfectbody.feature.nutrition.ui

import java.time.LocalDate

import kotlinx.coroutines.flow.update

internal class NutritionViewModelLogsCollector(
    private val viewModel: NutritionViewModel,
    private val date: LocalDate,
) : kotlinx.coroutines.flow.FlowCollector<List<com.example.perfectbody.feature.nutrition.data.DailyLogEntity>> {

    override suspend fun emit(value: List<com.example.perfectbody.feature.nutrition.data.DailyLogEntity>) {
        // This runs before the update, pairing the emitted logs with the product list already held
        // in state.
        viewModel.calculateTotals(value, viewModel._uiState.value.products)
        viewModel._uiState.update { it.copy(date = date, logs = value) }
    }
}
