package com.example.perfectbody.feature.onboarding.ui

/**
 * Passes the typed name to the view model, which also writes it to the saved state.
 */
internal class NameChangeHandler(
    private val viewModel: OnboardingViewModel,
) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.setName(name)
    }
}
