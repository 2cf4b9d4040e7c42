/*
 * Adds one lazy-list item rendering MusclesCard, which receives the whole exercise rather than a
 * single field, plus the theme flag.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

internal fun LazyListScope.musclesCardItem(
    exercise: ExerciseTechnique,
    isDark: Boolean
) {
    item {
        MusclesCard(exercise, isDark)
    }
}
