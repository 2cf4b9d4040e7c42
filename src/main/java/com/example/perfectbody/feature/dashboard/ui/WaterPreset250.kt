/*
 * Fills the water amount field with "250". Confirm then checks it the same way as typed input.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.runtime.MutableState

internal class WaterPreset250(
    private val waterAmountState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        waterAmountState.value = "250"
    }
}
