/*
 * Confirm action for clearing a meal: runs the clear callback first, then hides the clear
 * confirmation by setting its flag to false.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class MealSectionClearAction(
    private val onClearMeal: () -> Unit,
    private val showClearConfirmState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onClearMeal()
        showClearConfirmState.value = false
    }
}
