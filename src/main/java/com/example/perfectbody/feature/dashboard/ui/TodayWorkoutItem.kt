/*
 * Renders today's workout card, whose click may show an interstitial before opening the workout
 * list.
 */
package com.example.perfectbody.feature.dashboard.ui

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.example.perfectbody.core.ads.AdManager

internal class TodayWorkoutItem(
    private val state: State<DashboardUiState>,
    private val context: Context,
    private val adManager: AdManager?,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        // The action gets the State object rather than a snapshot, so showAds is read at click
        // time, not at composition.
        TodayWorkoutCard(
            todayWorkout = state.value.todayWorkout,
            onClick = ShowAdThenNavigateAction(context, adManager, navController, state)
        )
    }
}
