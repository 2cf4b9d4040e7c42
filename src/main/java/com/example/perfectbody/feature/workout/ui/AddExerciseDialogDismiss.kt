/*
 * Callable that only sets the add-exercise dialog state back to null and adds no exercise.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState

class AddExerciseDialogDismiss(
    private val showAddExerciseDialog: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        showAddExerciseDialog.value = null
    }
}
