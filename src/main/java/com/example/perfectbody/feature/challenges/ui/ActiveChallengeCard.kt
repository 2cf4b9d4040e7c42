/*
 * Shows a UserChallengeEntity's progress and streaks and exposes two callbacks. The caller decides
 * whether today's target is met and what "+1" and abandon do, so this card holds no state of its
 * own.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.perfectbody.feature.challenges.data.UserChallengeEntity

/** An active challenge: progress, streaks, "+1" (disabled once today's target is met) and abandon. */
@Composable
internal fun ActiveChallengeCard(
    challenge: UserChallengeEntity,
    isDailyCompleted: Boolean,
    onAddProgress: () -> Unit,
    onAbandon: () -> Unit
) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("${challenge.emoji} ${challenge.name}", fontWeight = FontWeight.Bold)
            // The fraction is guarded against a zero totalTarget; for example, 35 of 140 gives
            // 0.25.
            LinearProgressIndicator(
                progress = { if (challenge.totalTarget > 0) challenge.currentProgress.toFloat() / challenge.totalTarget else 0f },
                modifier = Modifier.fillMaxWidth(),
                color = ChallengePurple
            )
            Text("${challenge.currentProgress} / ${challenge.totalTarget} · в день: ${challenge.dailyTarget}", style = MaterialTheme.typography.bodySmall)
            Text("🔥 Серия: ${challenge.currentStreak} · Лучшая: ${challenge.bestStreak}", style = MaterialTheme.typography.bodySmall)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Once today's target is met, the button is disabled and its label changes to
                // confirm the target, so progress cannot be added twice for the day from here.
                Button(onClick = onAddProgress, enabled = !isDailyCompleted) {
                    Text(if (isDailyCompleted) "Цель дня выполнена ✓" else "+1")
                }
                // Abandon has no confirmation step here and calls onAbandon directly.
                TextButton(onClick = onAbandon) { Text("Отказаться", color = ChallengeRed) }
            }
        }
    }
}
