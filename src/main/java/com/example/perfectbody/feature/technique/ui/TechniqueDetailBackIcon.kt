/*
 * Shows the back arrow icon for the technique detail screen, with "Назад" ("Back") as the content
 * description read by accessibility services.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object TechniqueDetailBackIcon {
    @Composable
    operator fun invoke() {
        Icon(Icons.Rounded.ArrowBack, "Назад")
    }
}
