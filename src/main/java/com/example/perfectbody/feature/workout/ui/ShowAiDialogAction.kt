package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState

/**
 * Sets the given Boolean state to true on every call; nothing here resets it.
 */
internal class ShowAiDialogAction(
    private val showAiDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAiDialog.value = true
    }
}
