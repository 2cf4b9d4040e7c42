/*
 * Draws a white auto-awesome icon with no size set, so `Icon`'s default size applies. Invoking the
 * object is its only entry point.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object GenerateIcon {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.AutoAwesome,
            contentDescription = "Сгенерировать план",
            tint = Color.White
        )
    }
}
