/*
 * Composable label that shows only the first character of the MealType constant's name, taken with
 * take(1).
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.example.perfectbody.feature.nutrition.data.MealType

private class AddFoodDialogTypeLabel(
    private val type: MealType,
) {
    @Composable
    operator fun invoke() {
        Text(type.name.take(1))
    }
}
