/*
 * Deletes the photo captured at construction through the view model, then clears the shared
 * selection so selectedPhoto goes back to null.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity

internal class ProgressPhotoScreenDeletePhotoLambda(
    private val viewModel: ProgressPhotoViewModel,
    private val photo: ProgressPhotoEntity,
    private val selectedPhoto: MutableState<ProgressPhotoEntity?>,
) : () -> Unit {
    override fun invoke() {
        viewModel.deletePhoto(photo)
        selectedPhoto.value = null
    }
}
