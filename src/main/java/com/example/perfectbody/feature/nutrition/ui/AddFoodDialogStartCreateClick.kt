/*
 * Click handler that switches the dialog into new-product mode, which changes the confirm action
 * and its label.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class AddFoodDialogStartCreateClick(
    private val isCreatingNew: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isCreatingNew.value = true
    }
}
