/*
 * Holds the dashboard's lower slots: an ad banner, a spacer, a card that shows a rewarded ad for
 * XP, a row of weekly stats and a closing spacer. Each is a separate composable for the dashboard
 * to place. The stats read the shared dashboard state, and the ad slots go through AdManager.
 */
package com.example.perfectbody.feature.dashboard.ui

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.perfectbody.core.ads.AdManager
import com.example.perfectbody.core.ads.YandexBannerAdFooter
import com.example.perfectbody.core.ui.components.GradientButton
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.SectionHeader

/** The top banner ad slot (shown to FREE users only, see DashboardScreenBody). */
@Composable
fun DashboardAds(adManager: AdManager) {
    // AdBannerItem returns the composable content, which is invoked here at once.
    AdBannerItem(adManager)()
}

/** The slot after the goals card: an 8 dp space, with no tiles of its own. */
@Composable
fun DashboardFooter(navController: NavController) {
    Spacer(modifier = Modifier.height(8.dp))
}

/** The footer banner and a rewarded ad that adds 50 XP to the profile once the reward is granted. */
@Composable
fun DashboardRewardedAds(adManager: AdManager, viewModel: DashboardViewModel) {
    // When the context is not an Activity, this is null and the button does nothing.
    val activity = LocalContext.current as? Activity
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        YandexBannerAdFooter(adManager)
        ModernCard {
            SectionHeader(title = "Бонус XP", icon = Icons.Rounded.Star, subtitle = "Посмотрите рекламу и получите +50 XP")
            GradientButton(
                text = "Смотреть рекламу",
                onClick = {
                    activity?.let { adManager.showRewardedAd(it, onRewarded = RewardedAdListener { viewModel.addXpReward(50) }) }
                }
            )
        }
    }
}

/** This week's figures: active days, streak and active challenges. */
@Composable
fun DashboardFooterStats(stateDelegate: State<DashboardUiState>) {
    // Reading value here makes the card recompose whenever the dashboard state changes.
    val state = stateDelegate.value
    ModernCard {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Counts activity days against a week, so four days read "4/7".
            FooterStat("${state.activityDays.size}/7", "активных дней")
            FooterStat("${state.streak}", "дней подряд")
            FooterStat("${state.activeChallenges.size}", "челленджей")
        }
    }
}

/**
 * One centred stat: a bold accent value above a small label.
 */
@Composable
private fun FooterStat(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color = DashboardAccent)
        Text(label, style = MaterialTheme.typography.bodySmall)
    }
}

/** Room below the last card. */
@Composable
fun DashboardBottomSpacer() {
    Spacer(modifier = Modifier.height(24.dp))
}
