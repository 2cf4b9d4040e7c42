package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState

/**
 * Writes each string it receives into the given MutableState, replacing the old value so readers
 * recompose.
 */
internal class CreatePlanDialogDescriptionSetter(
    private val descriptionDelegate: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        descriptionDelegate.value = value
    }
}
