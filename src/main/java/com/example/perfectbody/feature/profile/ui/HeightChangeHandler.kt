/*
 * Stores each height text edit unchanged in the caller-owned mutable state.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.runtime.MutableState

class HeightChangeHandler(private val heightInput: MutableState<String>) {
    operator fun invoke(text: String) {
        heightInput.value = text
    }
}
