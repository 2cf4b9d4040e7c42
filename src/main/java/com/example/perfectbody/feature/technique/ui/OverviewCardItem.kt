/*
 * Adds one lazy-list item rendering OverviewCard for the full exercise with the dark-theme flag.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

internal fun LazyListScope.overviewCardItem(
    exercise: ExerciseTechnique,
    isDark: Boolean
) {
    item {
        OverviewCard(exercise, isDark)
    }
}
