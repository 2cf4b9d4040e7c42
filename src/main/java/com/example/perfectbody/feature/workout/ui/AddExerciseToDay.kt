/*
 * Callable that adds an existing exercise, chosen by exId, to its fixed dayId through the view
 * model, then sets the dialog state to null.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState

class AddExerciseToDay(
    private val viewModel: WorkoutDetailViewModel,
    private val dayId: Long,
    private val showAddExerciseDialog: MutableState<Long?>,
) : (Long, Int, Int, Float) -> Unit {
    override fun invoke(exId: Long, sets: Int, reps: Int, weight: Float) {
        viewModel.addExerciseToDay(dayId, exId, sets, reps, weight)
        showAddExerciseDialog.value = null
    }
}
