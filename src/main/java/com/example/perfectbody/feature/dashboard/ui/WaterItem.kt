/*
 * Renders the water intake card from the current and target values in the state and hands it the
 * view model directly instead of a navigation callback.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class WaterItem(
    private val viewModel: DashboardViewModel,
    private val state: State<DashboardUiState>
) {
    @Composable
    operator fun invoke() {
        WaterIntakeCard(
            current = state.value.waterIntake,
            target = state.value.waterTarget,
            viewModel = viewModel
        )
    }
}
