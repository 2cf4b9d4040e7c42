/*
 * Draws a red stop icon that has an English content description, so accessibility services
 * announce it.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun StopIconContent() {
    Icon(
        Icons.Default.Stop,
        contentDescription = "Stop",
        tint = Color.Red
    )
}
