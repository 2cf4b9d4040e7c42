/*
 * Adds one lazy-list item showing ExerciseImageCard for the exercise, passing the theme flag and
 * isFemale, which defaults to false.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

internal fun LazyListScope.imageItem(
    exercise: ExerciseTechnique,
    isDark: Boolean,
    isFemale: Boolean = false
) {
    item {
        ExerciseImageCard(exercise, isDark, isFemale)
    }
}
