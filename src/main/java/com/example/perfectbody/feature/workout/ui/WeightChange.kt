/*
 * Writes each weight text edit unchanged into the shared state, so the text is stored as typed
 * without being parsed.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class WeightChange(
    weightState: MutableState<String>,
) : (String) -> Unit {

    private var weightDelegate: String by weightState

    override fun invoke(text: String) {
        weightDelegate = text
    }
}
