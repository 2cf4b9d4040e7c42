/*
 * A function object that writes each new text value into the shared grams input state.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class GramsInputChangeHandler(
    private val gramsInput: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        gramsInput.value = value
    }
}
