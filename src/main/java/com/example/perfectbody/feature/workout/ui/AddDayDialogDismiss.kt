/*
 * Callable that only sets the add-day dialog flag to false and adds no day.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState

class AddDayDialogDismiss(
    private val showAddDayDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAddDayDialog.value = false
    }
}
