/*
 * Click handler bound to one MealType that makes it the selected type. Confirm uses whichever type
 * was clicked last.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.nutrition.data.MealType

private class AddFoodDialogSelectTypeClick(
    private val type: MealType,
    private val selectedType: MutableState<MealType>,
) : () -> Unit {
    override fun invoke() {
        selectedType.value = type
    }
}
