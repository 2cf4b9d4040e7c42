/*
 * Stores the new waist text and clears both the waist error and the shared error message. Editing
 * therefore hides stale errors until the next confirm checks again.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.runtime.MutableState

private class WaistInputChangeAction(
    private val waist: MutableState<String>,
    private val waistError: MutableState<Boolean>,
    private val showErrorMessage: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        waist.value = text
        waistError.value = false
        showErrorMessage.value = false
    }
}
