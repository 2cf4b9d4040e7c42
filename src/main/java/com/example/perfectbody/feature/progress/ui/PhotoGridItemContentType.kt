/*
 * Turns a per-photo contentType function into an index-based one. The index selects the photo from
 * items, and the result is returned unchanged, including null.
 */
package com.example.perfectbody.feature.progress.ui

import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity

// 按索引取出照片并计算其内容类型
internal class PhotoGridItemContentType(
    private val contentType: (ProgressPhotoEntity) -> Any?,
    private val items: List<ProgressPhotoEntity>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
