/*
 * Shows the active challenges as a clickable card with one progress bar per challenge. When it
 * gets both the state and the controller, it hands the whole job to the dashboard's ChallengesItem
 * instead.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.EmojiEvents
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.challenges.data.UserChallengeEntity

/**
 * The user's active challenges with their progress. Given the dashboard state and controller it
 * goes through ChallengesItem; otherwise it shows challenges and calls onClick.
 */
@Composable
fun ActiveChallengesCard(
    stateDelegate: State<DashboardUiState>? = null,
    navController: NavController? = null,
    challenges: List<UserChallengeEntity> = emptyList(),
    onClick: () -> Unit = NoOpAction
) {
    // Both arguments must be non-null. With only one of them, the card falls back to list mode and
    // uses its challenges and onClick.
    if (stateDelegate != null && navController != null) {
        ChallengesItem(stateDelegate, navController)()
        return
    }
    ModernCard(modifier = Modifier.clickable(onClick = onClick)) {
        SectionHeader(title = "Активные челленджи", icon = Icons.Rounded.EmojiEvents)
        challenges.forEach { challenge ->
            Column {
                Text("${challenge.emoji} ${challenge.name}", style = MaterialTheme.typography.bodyLarge)
                // The fill is progress over target, clamped. 12 of 30 gives 0.4, 35 of 30 gives 1,
                // and a target of 0 gives an empty bar rather than a division by zero.
                LinearProgressIndicator(
                    progress = {
                        if (challenge.totalTarget > 0) (challenge.currentProgress.toFloat() / challenge.totalTarget).coerceIn(0f, 1f) else 0f
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = DashboardAccent
                )
                // The text shows the raw counts, so it can read above the target while the bar is
                // already full.
                Text(
                    text = "${challenge.currentProgress} / ${challenge.totalTarget} · +${challenge.xpReward} XP",
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
