/*
 * Fills a button row with a play icon, an 8 dp gap and an 18 sp Russian label for starting a
 * training session.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.StartTrainingButtonContent() {
    // With a null content description, screen readers announce only the label beside the icon.
    Icon(Icons.Default.PlayArrow, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text("Начать тренировку", fontSize = 18.sp)
}
