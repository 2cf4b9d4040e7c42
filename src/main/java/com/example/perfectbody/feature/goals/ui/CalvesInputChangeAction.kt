/*
 * Writes each new text into the calves state as typed, with no parsing or validation.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.runtime.MutableState

private class CalvesInputChangeAction(
    private val calves: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        calves.value = text
    }
}
