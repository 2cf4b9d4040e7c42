/*
 * Adds one lazy-list item that passes the exercise's pro tips and the dark-theme flag to
 * ProTipsCard.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

internal fun LazyListScope.tipItems(
    exercise: ExerciseTechnique,
    isDark: Boolean
) {
    item {
        ProTipsCard(exercise.proTips, isDark)
    }
}
