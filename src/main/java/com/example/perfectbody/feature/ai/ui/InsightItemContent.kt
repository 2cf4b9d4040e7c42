package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.ai.data.WorkoutInsight

private class InsightItemContent(
    private val items: List<Any?>
) : @Composable LazyItemScope.(Int) -> Unit {
    /**
     * Every element must be a WorkoutInsight. A null or any other type makes the cast throw.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        InsightCard(insight = items.get(index) as WorkoutInsight)
    }
}
