/*
 * Composable that draws a check icon only when its own MealType equals the current selection, and
 * nothing otherwise. Because it reads selectedType.value during composition, each instance
 * recomposes when the selection changes, so only the selected type shows the check.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.nutrition.data.MealType

private class AddFoodDialogTypeCheck(
    private val type: MealType,
    private val selectedType: MutableState<MealType>,
) {
    @Composable
    operator fun invoke() {
        if (selectedType.value == type) {
            // A null contentDescription marks the icon as decorative, so accessibility services do
            // not announce it.
            Icon(Icons.Rounded.Check, contentDescription = null)
        }
    }
}
