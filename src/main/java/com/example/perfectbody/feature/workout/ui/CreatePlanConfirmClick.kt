package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState

// Confirms plan creation only when a non-blank name was entered.
private class CreatePlanConfirmClick(
    private val onConfirm: (String, String) -> Unit,
    private val name: MutableState<String>,
    private val description: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        // Whitespace-only names are ignored too; the description is passed unchecked, even if
        // empty.
        if (name.value.isNotBlank()) {
            onConfirm.invoke(name.value, description.value)
        }
    }
}
