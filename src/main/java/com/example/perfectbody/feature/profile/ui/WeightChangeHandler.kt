/*
 * Stores each weight text edit unchanged in the caller-owned mutable state.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.runtime.MutableState

class WeightChangeHandler(private val weightInput: MutableState<String>) {
    operator fun invoke(text: String) {
        weightInput.value = text
    }
}
