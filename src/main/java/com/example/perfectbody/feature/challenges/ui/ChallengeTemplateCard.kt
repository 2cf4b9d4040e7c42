/*
 * Renders one challenge template as a tappable card row: an emoji, a weighted text column with the
 * name, the description and a duration and XP summary, and an optional active badge. The caller
 * decides isActive and what a tap does, and the card holds no state of its own.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.challenges.data.ChallengeTemplate

/** One template in the available list; a tap opens its details. */
@Composable
internal fun ChallengeTemplateCard(template: ChallengeTemplate, isActive: Boolean, onClick: () -> Unit) {
    // The whole card is the click target, so a tap anywhere on it calls onClick.
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(template.emoji, fontSize = 32.sp)
            // weight(1f) gives the text column all the width the emoji and the badge leave, so
            // long names wrap instead of pushing the badge off the row.
            Column(Modifier.weight(1f)) {
                Text(template.name, fontWeight = FontWeight.Bold)
                Text(template.description, style = MaterialTheme.typography.bodySmall)
                // For example, durationDays 30 and xpReward 100 give "30 дн. · +100 XP".
                Text("${template.durationDays} дн. · +${template.xpReward} XP", style = MaterialTheme.typography.labelSmall)
            }
            if (isActive) Text("Активен", color = ChallengeGreen, style = MaterialTheme.typography.labelMedium)
        }
    }
}
