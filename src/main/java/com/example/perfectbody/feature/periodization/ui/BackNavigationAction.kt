/*
 * Callable back handler that either leaves the screen or steps onboarding backward.
 */
package com.example.perfectbody.feature.periodization.ui

import androidx.compose.runtime.State

internal class BackNavigationAction(
    private val onNavigateBack: () -> Unit,
    private val viewModel: PeriodizationViewModel,
    private val onboardingState: State<OnboardingState>
) : Function0<Unit> {
    override fun invoke() {
        // Step 0 has no earlier step, so leave the screen; any later step goes back one.
        if (onboardingState.value.step == 0) onNavigateBack()
        else viewModel.previousStep()
    }
}
