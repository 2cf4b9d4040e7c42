/*
 * Screen state for the workout plan list: loaded plans, loading and AI-generation flags, and an
 * optional AI error.
 */
package com.example.perfectbody.feature.workout.ui

import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity

data class WorkoutListUiState(
    val plans: List<WorkoutPlanEntity> = emptyList(),
    val isLoading: Boolean = false,
    val isAiGenerating: Boolean = false,
    val aiError: String? = null
)
