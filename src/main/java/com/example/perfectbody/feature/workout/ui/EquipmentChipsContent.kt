/*
 * Shows equipment options as single-select chips, reading and writing the choice through a shared
 * string state.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Single-choice chips for the available equipment.
private class EquipmentChipsContent(
    private val equipmentOptions: List<String>,
    private val selectedEquipment: MutableState<String>,
) {
    @Composable
    fun invoke() {
        val selected = selectedEquipment.value
// Remembered so the same setter lambda survives recomposition, bound to the first
// selectedEquipment.
val onSelect = remember {
    { value: String ->
        selectedEquipment.value = value
        Unit
    }
}
SingleSelectChips(equipmentOptions, selected, onSelect)
    }
}
