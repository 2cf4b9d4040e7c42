/*
 * Opens the delete menu by setting its flag to true; MealSectionDeleteLog and
 * MealSectionHideDeleteMenu set it back to false.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class MealSectionShowDeleteMenu(
    private val showDeleteMenuState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeleteMenuState.value = true
    }
}
