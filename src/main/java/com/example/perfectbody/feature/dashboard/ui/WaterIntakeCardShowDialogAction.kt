/*
 * Serves as a no-argument callback, such as an onClick, that opens a dialog through shared state.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.runtime.MutableState

internal class WaterIntakeCardShowDialogAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // This action only ever sets the flag to true and never clears it.
        showDialog.value = true
    }
}
