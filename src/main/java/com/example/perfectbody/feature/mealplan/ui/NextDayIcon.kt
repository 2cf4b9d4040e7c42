/*
 * Draws a right chevron with no tint or size given, so `Icon` falls back to its default size and
 * the surrounding content colour.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object NextDayIcon {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = "Следующий день"
        )
    }
}
