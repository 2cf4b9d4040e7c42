package com.example.perfectbody.feature.onboarding.ui

/**
 * Passes the raw height text to the view model, which also writes it to the saved state.
 */
internal class HeightChangeHandler(
    private val viewModel: OnboardingViewModel,
) : (String) -> Unit {
    override fun invoke(height: String) {
        viewModel.setHeight(height)
    }
}
