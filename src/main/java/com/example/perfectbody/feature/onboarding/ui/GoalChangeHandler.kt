package com.example.perfectbody.feature.onboarding.ui

import com.example.perfectbody.feature.profile.data.Goal

/**
 * Passes the chosen goal to the view model, which also writes it to the saved state.
 */
internal class GoalChangeHandler(
    private val viewModel: OnboardingViewModel,
) : (Goal) -> Unit {
    override fun invoke(goal: Goal) {
        viewModel.setGoal(goal)
    }
}
