/*
 * Writes each reps text edit unchanged into the shared state, so any text is kept as typed,
 * including text that is not a number.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class RepsChange(
    repsState: MutableState<String>,
) : (String) -> Unit {

    private var repsDelegate: String by repsState

    override fun invoke(text: String) {
        repsDelegate = text
    }
}
