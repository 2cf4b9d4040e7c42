/*
 * Text-change callback that stores the raw edited text in newCarb; AddFoodDialogConfirmClick
 * parses it later as a Float.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class AddFoodDialogCarbChange(
    private val newCarb: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        newCarb.value = text
    }
}
