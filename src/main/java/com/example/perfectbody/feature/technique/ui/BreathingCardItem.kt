/*
 * Contributes a single lazy-list item that renders BreathingCard with the exercise's breathing
 * pattern and dark-theme flag.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

internal fun LazyListScope.breathingCardItem(
    exercise: ExerciseTechnique,
    isDark: Boolean
) {
    item {
        BreathingCard(exercise.breathingPattern, isDark)
    }
}
