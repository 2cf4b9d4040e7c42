/*
 * Writes each received string into the grams input state unchanged; no parsing or validation
 * happens here.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

private class AddFoodDialogGramsChange(
    private val gramsInputState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(
        value: String,
    ) {
        gramsInputState.value = value
    }
}
