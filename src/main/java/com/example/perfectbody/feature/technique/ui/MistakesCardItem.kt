/*
 * Adds one lazy-list item that shows MistakesCard with the exercise's common mistakes and the
 * dark-theme flag.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

internal fun LazyListScope.mistakeItems(
    exercise: ExerciseTechnique,
    isDark: Boolean
) {
    item {
        MistakesCard(exercise.commonMistakes, isDark)
    }
}
