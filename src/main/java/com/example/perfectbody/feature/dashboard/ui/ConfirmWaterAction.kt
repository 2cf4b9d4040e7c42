/*
 * Validates the typed water amount when confirm is pressed and either reports it or raises the
 * error flag.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.runtime.MutableState

internal class ConfirmWaterAction(
    private val onConfirm: (Int) -> Unit,
    private val waterAmountState: MutableState<String>,
    private val showErrorState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val amount = waterAmountState.value.toIntOrNull()
        // Only 1 to 5000 passes: "250" calls onConfirm(250), while "0", "6000" or "abc" just set
        // the error flag.
        if (amount != null && amount > 0 && amount <= 5000) {
            onConfirm(amount)
        } else {
            showErrorState.value = true
        }
    }
}
