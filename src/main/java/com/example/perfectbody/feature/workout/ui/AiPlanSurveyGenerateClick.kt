/*
 * Wraps four survey state holders as a no-argument click handler that forwards their current
 * answers to the generate callback.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Passes the current survey answers to the generate callback.
private class AiPlanSurveyGenerateClick(
    private val onGenerate: (String, Int, String, String) -> Unit,
    private val selectedGoal: MutableState<String>,
    private val selectedDays: MutableIntState,
    private val selectedEquipment: MutableState<String>,
    private val selectedExperience: MutableState<String>,
) : Function0<Unit> {
    /**
     * Values are read when clicked, not when built, so the callback always gets the latest
     * selections.
     */
    override fun invoke() {
        onGenerate.invoke(
            selectedGoal.value,
            selectedDays.intValue,
            selectedEquipment.value,
            selectedExperience.value,
        )
    }
}
