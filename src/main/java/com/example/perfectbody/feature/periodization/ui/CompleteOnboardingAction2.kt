/*
 * Same behavior as CompleteOnboardingAction: each call forwards to viewModel.completeOnboarding().
 */
package com.example.perfectbody.feature.periodization.ui

internal class CompleteOnboardingAction2(private val viewModel: PeriodizationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.completeOnboarding()
    }
}
