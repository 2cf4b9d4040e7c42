/*
 * Callable that passes a custom exercise's name, sets, reps and weight to the view model for its
 * fixed dayId.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState

class AddCustomExerciseToDay(
    private val viewModel: WorkoutDetailViewModel,
    private val dayId: Long,
    private val showAddExerciseDialog: MutableState<Long?>,
) : (String, Int, Int, Float) -> Unit {
    override fun invoke(name: String, sets: Int, reps: Int, weight: Float) {
        viewModel.addCustomExerciseToDay(dayId, name, sets, reps, weight)
        // Set to null after the add call, as the dismiss path does.
        showAddExerciseDialog.value = null
    }
}
