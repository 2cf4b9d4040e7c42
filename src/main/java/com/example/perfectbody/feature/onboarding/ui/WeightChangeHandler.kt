package com.example.perfectbody.feature.onboarding.ui

/**
 * Passes the raw weight text to the view model, which also writes it to the saved state.
 */
internal class WeightChangeHandler(
    private val viewModel: OnboardingViewModel,
) : (String) -> Unit {
    override fun invoke(weight: String) {
        viewModel.setWeight(weight)
    }
}
