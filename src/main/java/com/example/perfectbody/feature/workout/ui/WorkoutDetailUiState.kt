/*
 * Holds display state for one plan: its days, all exercises and an Int-to-Long schedule map.
 */
package com.example.perfectbody.feature.workout.ui

import com.example.perfectbody.feature.workout.data.ExerciseEntity
import com.example.perfectbody.feature.workout.data.WorkoutDayWithExercises

/**
 * Defaults give an empty, not-loading state with planId 0.
 */
data class WorkoutDetailUiState(
    val planId: Long = 0,
    val days: List<WorkoutDayWithExercises> = emptyList(),
    val allExercises: List<ExerciseEntity> = emptyList(),
    val schedule: Map<Int, Long> = emptyMap(),
    val isLoading: Boolean = false
)
