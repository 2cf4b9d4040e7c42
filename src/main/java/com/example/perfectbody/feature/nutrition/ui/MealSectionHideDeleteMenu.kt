/*
 * Hides the delete menu by setting its flag to false; nothing is deleted here.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class MealSectionHideDeleteMenu(
    private val showDeleteMenuState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeleteMenuState.value = false
    }
}
