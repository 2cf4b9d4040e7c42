/*
 * Opens the clear confirmation by setting its flag to true; nothing is cleared here, since
 * MealSectionClearAction runs the clear.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class MealSectionShowClearConfirm(
    private val showClearConfirmState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showClearConfirmState.value = true
    }
}
