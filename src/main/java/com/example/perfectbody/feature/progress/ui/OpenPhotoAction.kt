/*
 * Zero-argument click handler that passes its stored photo to onPhotoClick, so each grid cell can
 * hand PhotoCard a plain () -> Unit.
 */
package com.example.perfectbody.feature.progress.ui

import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity

/**
 * 捕获了 onPhotoClick 和 photo 两个引用
 */
internal class OpenPhotoAction(
    private val onPhotoClick: (ProgressPhotoEntity) -> Unit,
    private val photo: ProgressPhotoEntity
) : () -> Unit {
    override fun invoke() {
        onPhotoClick(photo)
    }
}
