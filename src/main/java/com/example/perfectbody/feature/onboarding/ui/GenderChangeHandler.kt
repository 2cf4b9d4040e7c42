package com.example.perfectbody.feature.onboarding.ui

import com.example.perfectbody.feature.profile.data.Gender

/**
 * Passes the chosen gender to the view model, which also writes it to the saved state.
 */
internal class GenderChangeHandler(
    private val viewModel: OnboardingViewModel,
) : (Gender) -> Unit {
    override fun invoke(gender: Gender) {
        viewModel.setGender(gender)
    }
}
