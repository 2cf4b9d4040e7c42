package com.example.perfectbody.feature.social.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.perfectbody.feature.social.data.GlobalChallenge

/** A community-wide challenge with join / leave. */
@Composable
internal fun GlobalChallengeCard(challenge: GlobalChallenge, isJoined: Boolean, onJoin: () -> Unit, onLeave: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text("${challenge.emoji} ${challenge.name}", fontWeight = FontWeight.Bold)
            Text(challenge.description, style = MaterialTheme.typography.bodySmall)
            Text(
                "👥 ${challenge.participantsCount} · до ${challenge.endDate} · +${challenge.prizeXp} XP",
                style = MaterialTheme.typography.labelSmall
            )
            if (isJoined) OutlinedButton(onClick = onLeave) { Text("Покинуть") }
            else Button(onClick = onJoin) { Text("Участвовать") }
        }
    }
}
