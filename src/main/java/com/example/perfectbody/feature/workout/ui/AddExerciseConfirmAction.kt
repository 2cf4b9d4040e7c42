/*
 * Confirms the add-exercise dialog in one of two modes, chosen by the shared custom-mode flag. A
 * custom exercise goes to onConfirmCustom by its trimmed name, and a listed exercise goes to
 * onConfirm by its id. The sets, reps and weight are parsed from their text states only when the
 * action runs, so the latest edits are used.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.example.perfectbody.feature.workout.data.ExerciseEntity

internal class AddExerciseConfirmAction(
    private val onConfirmCustom: (name: String, sets: Int, reps: Int, weightKg: Float) -> Unit,
    customModeState: MutableState<Boolean>,
    customNameState: MutableState<String>,
    setsState: MutableState<String>,
    repsState: MutableState<String>,
    weightState: MutableState<String>,
    selectedExerciseState: MutableState<ExerciseEntity?>,
    private val onConfirm: (exerciseId: Long, sets: Int, reps: Int, weightKg: Float) -> Unit,
) : () -> Unit {

    /**
     * Each delegate reads its MutableState on every access, not once at construction.
     */
    private val customModeDelegate: Boolean by customModeState
    private val customNameDelegate: String by customNameState
    private val setsDelegate: String by setsState
    private val repsDelegate: String by repsState
    private val weightDelegate: String by weightState
    private val selectedExerciseDelegate: ExerciseEntity? by selectedExerciseState

    // Unparseable input falls back to 3 sets, 10 reps and no weight.
    override fun invoke() {
        if (customModeDelegate) {
            // A blank custom name returns without any callback; otherwise " Squat " is sent as
            // "Squat".
            if (customNameDelegate.isBlank()) return
            onConfirmCustom(
                customNameDelegate.trim(),
                setsDelegate.toIntOrNull() ?: 3,
                repsDelegate.toIntOrNull() ?: 10,
                weightDelegate.toFloatOrNull() ?: 0f,
            )
        } else {
            // In list mode with no exercise selected, it returns without calling onConfirm.
            val exercise = selectedExerciseDelegate ?: return
            onConfirm(
                exercise.id,
                setsDelegate.toIntOrNull() ?: 3,
                repsDelegate.toIntOrNull() ?: 10,
                weightDelegate.toFloatOrNull() ?: 0f,
            )
        }
    }
}
