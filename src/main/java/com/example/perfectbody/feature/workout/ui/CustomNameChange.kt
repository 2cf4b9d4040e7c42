/*
 * Stores each edit of the custom exercise name in the shared state exactly as typed, with no
 * trimming or validation here.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class CustomNameChange(
    customNameState: MutableState<String>,
) : (String) -> Unit {

    private var customNameDelegate: String by customNameState

    override fun invoke(text: String) {
        customNameDelegate = text
    }
}
