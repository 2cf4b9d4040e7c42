/*
 * Text-change callback that stores the edited text in newName, which is submitted as it is on
 * confirm.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class AddFoodDialogNameChange(
    private val newName: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        newName.value = text
    }
}
