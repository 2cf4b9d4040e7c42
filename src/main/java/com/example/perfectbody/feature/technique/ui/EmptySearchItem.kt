/*
 * Renders a lazy-list item that shows the empty search result for the current query.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class EmptySearchItem(
    private val searchQuery: MutableState<String>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading the state here makes this item recompose whenever the query changes.
        EmptySearchResult(query = searchQuery.value)
    }
}
