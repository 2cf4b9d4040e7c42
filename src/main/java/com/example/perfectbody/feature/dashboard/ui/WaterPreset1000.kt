/*
 * Fills the water amount field with "1000" and leaves the error flag unchanged.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.runtime.MutableState

internal class WaterPreset1000(
    private val waterAmountState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        waterAmountState.value = "1000"
    }
}
