/*
 * Works like the delete callback: it passes the captured photo to viewModel.sharePhotoToFeed, then
 * clears the shared selection so selectedPhoto becomes null.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity

internal class ProgressPhotoScreenSharePhotoLambda(
    private val viewModel: ProgressPhotoViewModel,
    private val photo: ProgressPhotoEntity,
    private val selectedPhoto: MutableState<ProgressPhotoEntity?>,
) : () -> Unit {
    override fun invoke() {
        viewModel.sharePhotoToFeed(photo)
        selectedPhoto.value = null
    }
}
