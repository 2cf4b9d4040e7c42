/*
 * Renders one AchievementEntity as a small centred card. Its unlocked flag switches both the emoji
 * shown and the whole card's opacity. The XP reward line shows in both states.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.challenges.data.AchievementEntity

/** One cell of the achievements grid; locked ones are dimmed. */
@Composable
internal fun AchievementCard(achievement: AchievementEntity) {
    // alpha applies to the whole card, so the XP line is dimmed to 0.4 along with the rest.
    Card(Modifier.fillMaxWidth().alpha(if (achievement.isUnlocked) 1f else 0.4f)) {
        Column(Modifier.fillMaxWidth().padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // While locked, a lock symbol replaces the achievement's own emoji.
            Text(if (achievement.isUnlocked) achievement.emoji else "🔒", fontSize = 28.sp)
            Text(achievement.name, style = MaterialTheme.typography.labelMedium, textAlign = TextAlign.Center)
            Text("+${achievement.xpReward} XP", style = MaterialTheme.typography.labelSmall, color = ChallengeOrange)
        }
    }
}
