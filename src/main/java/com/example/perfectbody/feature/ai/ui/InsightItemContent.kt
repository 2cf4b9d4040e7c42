/*
 * Draws one lazy-list row as an InsightCard for the item at the given index.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.ai.data.WorkoutInsight

internal class InsightItemContent(
    private val items: List<Any?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException when the item at index is not a WorkoutInsight.
        InsightCard(insight = items.get(index) as WorkoutInsight)
    }
}
