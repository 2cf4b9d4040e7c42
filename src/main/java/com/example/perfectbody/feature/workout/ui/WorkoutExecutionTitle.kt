/*
 * Titles the screen with the current day's name, or with a fixed label when no name is available.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun WorkoutExecutionTitle(state: State<ExecutionUiState>) {
    Text(state.value.day?.day?.name ?: "Тренировка")
}
