/*
 * Maps a List onto LazyListScope.items by count, deriving optional keys and content types from
 * each index and its element.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

// 다른 유형의 LazyColumn 항목에 대한 재사용을 활성화하기 위해 유형을 추가하는 항목 확장 기능
private inline fun <T : Any> LazyListScope.itemsIndexed(
    items: List<T>,
    noinline key: ((index: Int, item: T) -> Any)? = null,
    crossinline contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    crossinline itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) = items(
    count = items.size,
    key = key?.let { { index: Int -> key(index, items[index]) } },
    contentType = { index: Int -> contentType(index, items[index]) }
) {
    itemContent(it, items[it])
}
