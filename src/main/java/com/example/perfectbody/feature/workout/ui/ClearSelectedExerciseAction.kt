/*
 * Clears the shared selected-exercise state by setting it to null, so anything reading that state
 * sees no selection.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.example.perfectbody.feature.workout.data.ExerciseEntity

internal class ClearSelectedExerciseAction(
    selectedExerciseState: MutableState<ExerciseEntity?>,
) : () -> Unit {

    private var selectedExerciseDelegate: ExerciseEntity? by selectedExerciseState

    override fun invoke() {
        // Writing through the delegate sets the MutableState value, which Compose observes for
        // recomposition.
        selectedExerciseDelegate = null
    }
}
