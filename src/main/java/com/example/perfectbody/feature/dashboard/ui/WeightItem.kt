/*
 * Renders the weight progress card from the current weight, target weight and weekly weights in
 * the dashboard state; a click opens the goals route.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class WeightItem(
    private val state: State<DashboardUiState>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        WeightProgressCard(
            currentWeight = state.value.currentWeight,
            targetWeight = state.value.targetWeight,
            weeklyWeights = state.value.weeklyWeights,
            onClick = NavigateToGoalsAction(navController)
        )
    }
}
