/*
 * Stores each age text edit unchanged in the caller-owned mutable state.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.runtime.MutableState

class AgeChangeHandler(private val ageInput: MutableState<String>) {
    operator fun invoke(text: String) {
        ageInput.value = text
    }
}
