/*
 * Adapts a span function that takes a photo into the scope-and-index form that a lazy grid span
 * callback uses, passing the scope through unchanged.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity

// 按索引取出照片并计算其跨度
internal class PhotoGridItemSpan(
    private val span: (LazyGridItemSpanScope, ProgressPhotoEntity) -> GridItemSpan,
    private val items: List<ProgressPhotoEntity>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * items[index] is read before span runs, so an index outside 0 until items.size throws without
     * calling span.
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = span(scope, items[index])
}
