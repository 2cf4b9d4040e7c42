/*
 * Renders the nutrition card from the calorie target and the consumed calories, protein, fats and
 * carbs in the dashboard state; a click opens the calculator route.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class NutritionItem(
    private val state: State<DashboardUiState>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        // Reading state.value during composition makes a state change recompose this card.
        NutritionProgressCard(
            consumed = state.value.caloriesConsumed,
            target = state.value.caloriesTarget,
            protein = state.value.proteinConsumed,
            fats = state.value.fatsConsumed,
            carbs = state.value.carbsConsumed,
            onClick = NavigateToCalculatorAction(navController)
        )
    }
}
