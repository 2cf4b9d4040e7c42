/*
 * Draws the hint text for an exercise search field, with the theme's onSurface color at half
 * opacity so it reads as a placeholder rather than typed input.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// Search field placeholder
internal object ExerciseSearchPlaceholder {
    @Composable
    operator fun invoke() {
        Text(
            "Поиск упражнения...",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            fontSize = 15.sp,
        )
    }
}
