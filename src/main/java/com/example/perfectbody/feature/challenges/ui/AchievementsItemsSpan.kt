package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class AchievementsItemsSpan(
    private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Looks up the item at p2 and passes it, with the span scope, to span.
     */
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int) = span(p1, items[p2])
}
