/*
 * Confirm callback for the reset dialog: it hides the dialog first, then asks the view model to
 * reset the profile.
 */
package com.example.perfectbody.feature.periodization.ui

import androidx.compose.runtime.MutableState

internal class ResetProfileLambda(
    private val viewModel: PeriodizationViewModel,
    private val showResetDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showResetDialog.value = false
        viewModel.resetProfile()
    }
}
