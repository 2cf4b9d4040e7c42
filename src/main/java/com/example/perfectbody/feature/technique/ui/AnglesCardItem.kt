/*
 * Adds one lazy-list item that passes the exercise's key angles and the dark-theme flag to
 * AnglesCard.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

internal fun LazyListScope.anglesCardItem(exercise: ExerciseTechnique, isDark: Boolean) {
    item {
        AnglesCard(exercise.keyAngles, isDark)
    }
}
