/*
 * Lays out the dashboard as one scrolling list of cards inside the scaffold padding, with all
 * display data read from one shared UI state. The lazy items are built in a fixed top-to-bottom
 * order. The ad, challenge and rewarded-ad items are added only when their conditions hold at the
 * moment the list content is built. The view model and navigation controller go to the cards that
 * change water or move between screens.
 */
package com.example.perfectbody.feature.dashboard.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.perfectbody.core.ads.AdManager

internal class DashboardScreenBody(
    private val adManager: AdManager?,
    private val stateDelegate: State<DashboardUiState>,
    private val context: Context,
    private val navController: NavController,
    private val viewModel: DashboardViewModel
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // The scaffold's inner padding is applied first, so the content clears the app bars, and
        // the 12dp side margin is then added on top of it.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item { DashboardHeader(stateDelegate) }
            item { DashboardSummary(stateDelegate) }
            // This item is added only when an adManager exists and showAds is set, so with either
            // missing no ad slot takes space in the list.
            run { if (adManager != null && stateDelegate.value.showAds) item { DashboardAds(adManager) } }
            item {
                DashboardTodayCard(
                    stateDelegate = stateDelegate,
                    context = context,
                    adManager = adManager,
                    navController = navController
                )
            }
            item {
                QuickActionsCard(stateDelegate, navController)
            }
            item {
                WaterIntakeCard(
                    viewModel = viewModel,
                    stateDelegate = stateDelegate
                )
            }
            // With no active challenges the whole card is left out of the list instead of being
            // shown empty.
            run { if (stateDelegate.value.activeChallenges.isNotEmpty()) item { ActiveChallengesCard(stateDelegate = stateDelegate, navController = navController) } }
            item {
                DashboardGoalsCard(stateDelegate, navController)
            }

            item {
                DashboardFooter(navController)
            }
            // The rewarded ad uses the same adManager and showAds check as the banner slot, and it
            // gets the view model so a reward can reach it.
            run { if (adManager != null && stateDelegate.value.showAds) item { DashboardRewardedAds(adManager, viewModel) } }
            item {
                DashboardFooterStats(stateDelegate)
            }
            item {
                DashboardBottomSpacer()
            }
        }
    }
}
