/*
 * Shows a 16 dp check mark next to a meal-type option only while the shared selection equals that
 * option's type.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.perfectbody.feature.nutrition.data.MealType

private class MealTypeCheckIcon(
    private val type: MealType,
    private val selectedType: androidx.compose.runtime.MutableState<MealType>,
) {
    @Composable
    operator fun invoke() {
        // When the types differ, nothing is emitted. The icon has a null content description.
        if (selectedType.value == type) {
            Icon(Icons.Rounded.Check, null, Modifier.size(16.dp))
        }
    }
}
