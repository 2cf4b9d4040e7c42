/*
 * Stores each emitted workout day in the view model's UI state and marks loading as finished,
 * copying the state so every other field stays as it was.
 */
package com.example.perfectbody.feature.workout.ui

import com.example.perfectbody.feature.workout.data.WorkoutDayWithExercises
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects workout day data from repository.
 */
internal class DayCollector(
    private val viewModel: WorkoutExecutionViewModel
) : FlowCollector<WorkoutDayWithExercises> {
    override suspend fun emit(day: WorkoutDayWithExercises) {
        viewModel._uiState.value = viewModel._uiState.value.copy(
            day = day,
            isLoading = false
        )
    }
}
