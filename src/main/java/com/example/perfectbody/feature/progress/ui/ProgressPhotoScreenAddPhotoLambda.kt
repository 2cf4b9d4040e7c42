/*
 * Forwards the add-photo form's uri, category, optional weight and optional note to the view model
 * in a single call.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.progress.data.PhotoCategory

internal class ProgressPhotoScreenAddPhotoLambda(
    private val viewModel: ProgressPhotoViewModel,
    private val showAddDialog: MutableState<Boolean>,
) : (String, PhotoCategory, Float?, String?) -> Unit {
    override fun invoke(
        uri: String,
        cat: PhotoCategory,
        weight: Float?,
        note: String?,
    ) {
        viewModel.addPhoto(
            uri,
            cat,
            weight,
            note
        )
        // This runs only after addPhoto returns, so one submission both hands off the values and
        // hides the dialog that reads this flag.
        showAddDialog.value = false
    }
}
