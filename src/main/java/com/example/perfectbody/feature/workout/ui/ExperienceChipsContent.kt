/*
 * Shows experience levels as single-select chips, reading and writing the choice through a shared
 * string state.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Single-choice chips for the training experience level.
private class ExperienceChipsContent(
    private val experienceOptions: List<String>,
    private val selectedExperience: MutableState<String>,
) {
    @Composable
    fun invoke() {
        val selected = selectedExperience.value
// Remembered so the same setter lambda survives recomposition, bound to the first
// selectedExperience.
val onSelect = remember {
    { value: String ->
        selectedExperience.value = value
        Unit
    }
}
SingleSelectChips(experienceOptions, selected, onSelect)
    }
}
