/*
 * Draws a rounded plus icon tinted with the color given at construction. Calling the instance like
 * a function emits the icon from inside any composable.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class WaterIntakeCardAddIcon(
    private val progressColor: Color,
) {
    @Composable
    operator fun invoke() {
    Icon(
        Icons.Rounded.Add,
        contentDescription = "Добавить воду",
        tint = progressColor,
    )
    }
}
