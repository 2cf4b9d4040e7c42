/*
 * Turns a per-photo key function into an index-based one. For example, index 2 yields
 * key(items[2]), and an out-of-range index throws.
 */
package com.example.perfectbody.feature.progress.ui

import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity

// 按索引取出照片并计算其 key
internal class PhotoGridItemKey(
    private val key: (ProgressPhotoEntity) -> Any,
    private val items: List<ProgressPhotoEntity>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
