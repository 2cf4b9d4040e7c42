/*
 * Lazy-list item content that renders a StatsCard for the AITrainerStats passed in at
 * construction.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.ai.data.AITrainerStats

internal class StatsItem(
    private val stats: AITrainerStats
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        StatsCard(stats = stats)
    }
}
