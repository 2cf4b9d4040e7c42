package com.example.perfectbody.feature.onboarding.ui

import com.example.perfectbody.feature.profile.data.ActivityLevel

/**
 * Passes the chosen activity level to the view model, which also writes it to the saved state.
 */
internal class ActivityChangeHandler(
    private val viewModel: OnboardingViewModel,
) : (ActivityLevel) -> Unit {
    override fun invoke(activity: ActivityLevel) {
        viewModel.setActivity(activity)
    }
}
