package com.example.perfectbody.feature.onboarding.ui

/**
 * The Back button's click: one step back; the view model ignores it on the first step.
 */
internal class PreviousStepAction(
    private val viewModel: OnboardingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.previousStep()
    }
}
