/*
 * Draws the same white auto-awesome glyph as `GenerateIcon`. Only the content description differs,
 * so assistive technology can tell the weekly action apart.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object GenerateWeekIcon {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.AutoAwesome,
            contentDescription = "Сгенерировать недельный план",
            tint = Color.White
        )
    }
}
