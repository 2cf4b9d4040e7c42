/*
 * Stores each edit to the water amount field and clears the error flag, so an error from a failed
 * confirm goes away as soon as the user types.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.runtime.MutableState

internal class WaterAmountChangeAction(
    private val waterAmountState: MutableState<String>,
    private val showErrorState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        waterAmountState.value = text
        showErrorState.value = false
    }
}
