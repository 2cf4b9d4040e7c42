/*
 * Supplies the short Russian start label in the small label style.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.StartTextButtonContent() {
    // The fixed ARGB color replaces the button's theme content color, so the label stays the same
    // in every theme.
    Text("Начать", style = MaterialTheme.typography.labelSmall, color = Color(0xFF00C9A7))
}
