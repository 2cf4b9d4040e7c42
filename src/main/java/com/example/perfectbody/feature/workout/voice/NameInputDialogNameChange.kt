/*
 * Text-change handler that writes each new input into the shared name state, replacing the
 * previous value.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.compose.runtime.MutableState

internal class NameInputDialogNameChange(
    private val nameState: MutableState<String>,
) : (String) -> Unit {
    public override fun invoke(text: String) {
        nameState.value = text
    }
}
