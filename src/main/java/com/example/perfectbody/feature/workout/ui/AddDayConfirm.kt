/*
 * Callable that asks the view model to add a day with the given name, then sets the add-day dialog
 * flag to false.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState

class AddDayConfirm(
    private val viewModel: WorkoutDetailViewModel,
    private val showAddDayDialog: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.addDay(name)
        showAddDayDialog.value = false
    }
}
