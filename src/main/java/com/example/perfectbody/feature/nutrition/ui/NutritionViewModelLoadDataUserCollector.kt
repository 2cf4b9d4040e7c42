/*
 * Collects the current user profile, which may be null, and sets the UI state's daily calorie goal
 * from it.
 */
package com.example.perfectbody.feature.nutrition.ui

import kotlinx.coroutines.flow.update

internal class NutritionViewModelLoadDataUserCollector(
    private val viewModel: NutritionViewModel,
) : kotlinx.coroutines.flow.FlowCollector<com.example.perfectbody.feature.profile.data.UserEntity?> {

    override suspend fun emit(value: com.example.perfectbody.feature.profile.data.UserEntity?) {
        // Without a user profile fall back to a 2000 kcal target
        val target = if (value != null) viewModel.calculateCaloriesUseCase(value) else 2000
        // Each emission replaces the goal, so a later profile change updates the target shown.
        viewModel._uiState.update { it.copy(dailyGoalCalories = target) }
    }
}
