package com.example.perfectbody.feature.onboarding.ui

/**
 * Passes the raw age text to the view model, which also writes it to the saved state.
 */
internal class AgeChangeHandler(
    private val viewModel: OnboardingViewModel,
) : (String) -> Unit {
    override fun invoke(age: String) {
        viewModel.setAge(age)
    }
}
