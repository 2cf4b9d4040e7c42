/*
 * Sets the shared showAddDialog flag to false without calling the view model.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.runtime.MutableState

internal class ProgressPhotoScreenHideDialogLambda(
    private val showAddDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { showAddDialog.value = false }
}
