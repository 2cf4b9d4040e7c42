/*
 * Draws a left chevron with its own description. Like `NextDayIcon`, it takes the default size and
 * the surrounding content colour.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object PreviousDayIcon {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.ChevronLeft,
            contentDescription = "Предыдущий день"
        )
    }
}
