/*
 * Dismiss handler for the clear confirmation: sets its flag to false without calling any clear
 * callback.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class MealSectionDismissClearConfirm(
    private val showClearConfirmState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showClearConfirmState.value = false
    }
}
