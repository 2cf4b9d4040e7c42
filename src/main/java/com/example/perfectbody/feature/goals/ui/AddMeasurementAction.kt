/*
 * Saves a new body measurement through the view model, then closes the add dialog by clearing its
 * shared visibility flag.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.runtime.MutableState
import java.time.LocalDate

internal class AddMeasurementAction(
    private val viewModel: ProgressViewModel,
    private val showAddDialog: MutableState<Boolean>
) : (Float, Float, Float?, Float?, Float?, Float?, Float?, LocalDate) -> Unit {
    override fun invoke(
        w: Float, bf: Float, chest: Float?, waist: Float?,
        hips: Float?, biceps: Float?, calves: Float?, date: LocalDate
    ) {
        // Weight and body fat are required, while the five girths may be null and are passed on as
        // given.
        viewModel.addMeasurement(w, bf, chest, waist, hips, biceps, calves, date)
        showAddDialog.value = false
    }
}
