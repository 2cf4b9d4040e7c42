/*
 * Maps each meal type to its Russian display label and renders it as small body text.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.nutrition.data.MealType

@Composable
internal fun MealTypeName(type: MealType) {
    // There is no else branch, so each new MealType constant needs a label here before the code
    // compiles.
    val label = when (type) {
        MealType.BREAKFAST -> "Завтрак"
        MealType.LUNCH -> "Обед"
        MealType.DINNER -> "Ужин"
        MealType.SNACK -> "Перекус"
    }
    Text(label, style = MaterialTheme.typography.bodySmall)
}
