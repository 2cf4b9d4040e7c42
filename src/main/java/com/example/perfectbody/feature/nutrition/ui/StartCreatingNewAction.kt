/*
 * Turns on create mode, which ConfirmClickAction and ConfirmButtonLabel both read.
 */
package com.example.perfectbody.feature.nutrition.ui

private class StartCreatingNewAction(
    private val isCreatingNew: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { isCreatingNew.value = true }
}
