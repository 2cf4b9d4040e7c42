/*
 * Click handler that opens the workout list, giving the ad manager a navigation action as the
 * callback for an interstitial when an ad can be shown.
 */
package com.example.perfectbody.feature.dashboard.ui

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.example.perfectbody.core.ads.AdManager

internal class ShowAdThenNavigateAction(
    private val context: Context,
    private val adManager: AdManager?,
    private val navController: NavController,
    private val state: State<DashboardUiState>
) : () -> Unit {

    // Shows an interstitial first when possible and ads are enabled, otherwise navigates directly.
    override fun invoke() {
        // Showing the ad takes an Activity, so any other kind of context falls through to direct
        // navigation.
        val activity = context as? Activity
        if (activity != null && adManager != null && state.value.showAds) {
            val navigate = NavigateToWorkoutListAction(navController)
            // This branch does not navigate by itself; reaching the workout list depends on the ad
            // manager invoking this callback.
            adManager.showInterstitialAd(activity, navigate)
        } else {
            navController.navigate("workout_list")
        }
    }
}
