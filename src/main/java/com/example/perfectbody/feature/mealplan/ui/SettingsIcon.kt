/*
 * Draws a settings gear with a content description. It sets no tint or size, so `Icon`'s default
 * size and the ambient content colour apply.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object SettingsIcon {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Settings,
            contentDescription = "Настройки"
        )
    }
}
