/*
 * Turns custom mode on by setting the shared flag to true, and calling it again leaves the flag
 * true.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class SwitchToCustomExerciseAction(
    customModeState: MutableState<Boolean>,
) : () -> Unit {

    private var customModeDelegate: Boolean by customModeState

    override fun invoke() {
        customModeDelegate = true
    }
}
