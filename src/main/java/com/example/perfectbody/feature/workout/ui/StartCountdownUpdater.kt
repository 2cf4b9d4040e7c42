/*
 * Writes each countdown value into timerSeconds of the view model's UI state and changes nothing
 * else.
 */
package com.example.perfectbody.feature.workout.ui

/**
 * Updates start countdown state.
 */
internal class StartCountdownUpdater(
    private val viewModel: WorkoutExecutionViewModel
) {
    suspend operator fun invoke(count: Int) {
        viewModel._uiState.value = viewModel._uiState.value.copy(timerSeconds = count)
    }
}
