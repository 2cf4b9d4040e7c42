/*
 * Renders a row of five shortcut tiles under a banner. Each tile gets a click action built from
 * the NavController by one of the Open… or NavigateTo… builders, so the card itself holds no
 * routes or state.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Calculate
import androidx.compose.material.icons.rounded.EmojiEvents
import androidx.compose.material.icons.rounded.FitnessCenter
import androidx.compose.material.icons.rounded.Restaurant
import androidx.compose.material.icons.rounded.TrendingUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.perfectbody.R
import com.example.perfectbody.core.ui.components.ModernCard

/**
 * Shortcuts to the main sections. The state is not read: the dashboard passes it, QuickActionsItem
 * does not.
 */
@Composable
fun QuickActionsCard(stateDelegate: State<DashboardUiState>? = null, navController: NavController) {
    ModernCard {
        DashboardBanner(R.drawable.banner_quick_actions, height = 80.dp) { BannerTitle("Быстрые действия") }
        // SpaceBetween spreads the five tiles across the width, with the first and last at the
        // edges.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Labels and actions are paired by position in these calls, and each action value is
            // passed straight through as the tile's onClick.
            QuickAction("Тренировки", Icons.Rounded.FitnessCenter, OpenWorkoutListAction(navController))
            QuickAction("Дневник", Icons.Rounded.Calculate, OpenCalculatorAction(navController))
            QuickAction("Питание", Icons.Rounded.Restaurant, OpenMealPlanAction(navController))
            QuickAction("Цели", Icons.Rounded.TrendingUp, OpenGoalsAction(navController))
            QuickAction("Челленджи", Icons.Rounded.EmojiEvents, NavigateToChallengesAction(navController))
        }
    }
}

/**
 * One tile: an accent icon over a small label, with the whole column clickable.
 */
@Composable
private fun QuickAction(label: String, icon: ImageVector, onClick: () -> Unit) {
    // clickable comes before padding, so the 4 dp padding is part of the tap area.
    Column(
        modifier = Modifier.clickable(onClick = onClick).padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description, and the label text below names the tile.
        Icon(icon, contentDescription = null, tint = DashboardAccent, modifier = Modifier.size(28.dp))
        Text(label, style = MaterialTheme.typography.labelSmall)
    }
}
