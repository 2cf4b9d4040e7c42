/*
 * Confirm handler that reads the dialog's shared name state at the moment it is invoked.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.compose.runtime.MutableState

internal class NameInputDialogConfirm(
    private val onConfirm: (String) -> Unit,
    private val nameState: MutableState<String>,
) : () -> Unit {
    public override fun invoke() {
        // Leading and trailing whitespace is removed before the name reaches the callback.
        onConfirm.invoke(nameState.value.trim())
    }
}
