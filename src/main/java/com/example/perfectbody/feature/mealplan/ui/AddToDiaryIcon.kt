/*
 * Draws a 24 dp add-circle icon with a fixed ARGB tint. Because the object defines `invoke`,
 * callers use it as `AddToDiaryIcon()`.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object AddToDiaryIcon {
    @Composable
    operator fun invoke() {
        // Size and tint are hard-coded, so callers cannot restyle this icon through parameters.
        // Any change here affects every place it is used.
        Icon(
            imageVector = Icons.Default.AddCircle,
            contentDescription = "Добавить в дневник",
            modifier = Modifier.size(24.dp),
            tint = Color(0xFF00C9A7)
        )
    }
}
