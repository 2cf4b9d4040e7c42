/*
 * Stores the tapped photo in the shared selectedPhoto state and replaces any earlier selection;
 * ProgressPhotoScreenClearSelectedPhotoLambda sets it back to null.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity

internal class ProgressPhotoScreenSelectPhotoLambda(
    private val selectedPhoto: MutableState<ProgressPhotoEntity?>,
) : (ProgressPhotoEntity) -> Unit {
    override fun invoke(photo: ProgressPhotoEntity) { selectedPhoto.value = photo }
}
