/*
 * Text-change callback that stores the raw edited text in newCal; AddFoodDialogConfirmClick parses
 * it only on confirm.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class AddFoodDialogCalChange(
    private val newCal: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        newCal.value = text
    }
}
