/*
 * Shows a one-letter text label for a given meal type.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.nutrition.data.MealType

internal class MealTypeLabel(private val type: MealType) {
    @Composable
    operator fun invoke() {
        // The when has no else branch, so a new MealType value needs its own branch here.
        Text(when (type) {
            MealType.BREAKFAST -> "З"
            MealType.LUNCH -> "О"
            MealType.DINNER -> "У"
            MealType.SNACK -> "П"
        })
    }
}
