/*
 * Adapts a List to LazyListScope.items by count, handing each slot its index and element and
 * computing a per-index content type.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * Without a caller-supplied contentType every item reports null, so all slots share one reuse
 * type.
 */
private fun <T : Any> LazyListScope.itemsIndexed(
    items: List<T>,
    contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) = items(
    count = items.size,
    contentType = { index: Int -> contentType(index, items[index]) }
) {
    itemContent(it, items[it])
}
