/*
 * Passes each category choice, including null, straight to viewModel.setCategory, and keeps no
 * state of its own.
 */
package com.example.perfectbody.feature.progress.ui

import com.example.perfectbody.feature.progress.data.PhotoCategory

internal class ProgressPhotoScreenCategoryLambda(
    private val viewModel: ProgressPhotoViewModel,
) : (PhotoCategory?) -> Unit {
    override fun invoke(category: PhotoCategory?) =
        viewModel.setCategory(category)
}
