/*
 * Turns custom mode off by setting the shared flag to false, and repeated calls have no further
 * effect.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class SwitchToExerciseListAction(
    customModeState: MutableState<Boolean>,
) : () -> Unit {

    private var customModeDelegate: Boolean by customModeState

    override fun invoke() {
        customModeDelegate = false
    }
}
