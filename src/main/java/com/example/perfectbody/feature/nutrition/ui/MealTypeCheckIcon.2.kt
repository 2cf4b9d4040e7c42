/*
 * Shows a small check mark beside a meal type only while it equals the selected type held in
 * shared state.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.perfectbody.feature.nutrition.data.MealType

@Composable
internal fun MealTypeCheckIcon(type: MealType, selected: MutableState<MealType>) {
    // Reading selected.value here makes this composable recompose whenever the selection changes.
    if (selected.value == type) {
        Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(16.dp))
    }
}
