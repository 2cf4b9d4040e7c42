/*
 * Stores the new weight text and clears both the weight error and the shared error message.
 * Editing therefore hides stale errors until the next confirm checks again.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.runtime.MutableState

private class WeightInputChangeAction(
    private val weight: MutableState<String>,
    private val weightError: MutableState<Boolean>,
    private val showErrorMessage: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        weight.value = text
        weightError.value = false
        showErrorMessage.value = false
    }
}
