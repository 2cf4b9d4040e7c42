/*
 * Immutable snapshot for the progress screen; the defaults describe an empty, goal-less,
 * not-loading screen.
 */
package com.example.perfectbody.feature.goals.ui

import com.example.perfectbody.feature.profile.data.BodyMeasurementEntity
import com.example.perfectbody.feature.profile.data.Goal

data class ProgressUiState(
    val measurements: List<BodyMeasurementEntity> = emptyList(),
    val userGoal: Goal? = null,
    val isLoading: Boolean = false
)
