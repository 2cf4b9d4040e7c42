/*
 * Shows a Russian prompt telling the user to speak, in the small body style.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SpeakingTextContent() {
    // The 12 dp horizontal and 6 dp vertical padding belongs to the text itself, so any surface
    // that wraps it grows around it.
    Text(
        text = "Говорите...",
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        style = MaterialTheme.typography.bodySmall
    )
}
