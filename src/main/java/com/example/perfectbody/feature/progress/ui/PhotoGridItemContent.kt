/*
 * Item content for a lazy grid: looks up the photo at the given index and draws a PhotoCard whose
 * click reports that photo through OpenPhotoAction.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity

// 网格中每一项的内容：显示对应的照片卡片
internal class PhotoGridItemContent(
    private val items: List<ProgressPhotoEntity>,
    private val onPhotoClick: (ProgressPhotoEntity) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // index must lie in 0 until items.size, otherwise the list lookup throws.
        val photo = items[index]
        // 传递 OpenPhotoAction 实例
        PhotoCard(photo, OpenPhotoAction(onPhotoClick, photo))
    }
}
