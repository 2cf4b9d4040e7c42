/*
 * Shows goals as single-select chips, reading and writing the choice through a shared string
 * state.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Single-choice chips for the training goal.
private class GoalChipsContent(
    private val goals: List<String>,
    private val selectedGoal: MutableState<String>,
) {
    @Composable
    fun invoke() {
        val selected = selectedGoal.value
// Remembered so the same setter lambda survives recomposition, bound to the first selectedGoal.
val onSelect = remember {
    { value: String ->
        selectedGoal.value = value
        Unit
    }
}
SingleSelectChips(goals, selected, onSelect)
    }
}
