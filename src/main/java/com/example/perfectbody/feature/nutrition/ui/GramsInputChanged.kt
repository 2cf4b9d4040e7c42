/*
 * Writes each new text straight into the shared grams state, with no parsing or checking.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class GramsInputChanged(
    private val gramsInput: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(input: String) {
        this.gramsInput.value = input
    }
}
