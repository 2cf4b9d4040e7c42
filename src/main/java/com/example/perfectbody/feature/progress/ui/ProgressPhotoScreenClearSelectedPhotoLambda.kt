/*
 * Resets the shared selected-photo state to null, so any composable reading that state recomposes
 * with no photo selected.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity

internal class ProgressPhotoScreenClearSelectedPhotoLambda(
    private val selectedPhoto: MutableState<ProgressPhotoEntity?>,
) : () -> Unit {
    override fun invoke() { selectedPhoto.value = null }
}
