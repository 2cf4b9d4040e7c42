/*
 * Lazy-list item that draws TodayPlanCard from two observed states and routes mood selection to
 * the view model.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.example.perfectbody.feature.ai.data.PersonalizedWorkoutPlan

internal class TodayPlanItem(
    private val todayPlan: State<PersonalizedWorkoutPlan?>,
    private val uiState: State<AITrainerUiState>,
    private val viewModel: AITrainerViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading .value inside the composable subscribes to both States, so a change to either
        // recomposes the card; picking a mood opens the view model's dialog.
        TodayPlanCard(
            plan = todayPlan.value,
            selectedMood = uiState.value.selectedMood,
            onSelectMood = { viewModel.showMoodDialog() }
        )
    }
}
