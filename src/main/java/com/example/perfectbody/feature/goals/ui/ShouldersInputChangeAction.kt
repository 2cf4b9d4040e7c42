/*
 * Writes each new text into the shoulders state as typed, with no parsing or validation.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.runtime.MutableState

private class ShouldersInputChangeAction(
    private val shoulders: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        shoulders.value = text
    }
}
