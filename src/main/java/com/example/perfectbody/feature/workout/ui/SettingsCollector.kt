/*
 * Copies each emitted TimerSettings value into the view model's UI state using copy, so every
 * other field stays as it was.
 */
package com.example.perfectbody.feature.workout.ui

import com.example.perfectbody.feature.settings.data.TimerSettings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects timer settings from repository.
 */
internal class SettingsCollector(
    private val viewModel: WorkoutExecutionViewModel
) : FlowCollector<TimerSettings> {
    override suspend fun emit(settings: TimerSettings) {
        viewModel._uiState.value = viewModel._uiState.value.copy(timerSettings = settings)
    }
}
