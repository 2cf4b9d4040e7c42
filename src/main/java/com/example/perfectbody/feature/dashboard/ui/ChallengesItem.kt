/*
 * Renders the active challenges card from the dashboard state and sends its click to the
 * challenges route through a navigation action object.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class ChallengesItem(
    private val state: State<DashboardUiState>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        ActiveChallengesCard(
            challenges = state.value.activeChallenges,
            onClick = NavigateToChallengesAction(navController)
        )
    }
}
