/*
 * Runs the main onboarding button. On step 3 it builds a UserEntity from the view model, clears
 * the onboarding data and passes the entity to onComplete. On any other step it only calls
 * nextStep.
 */
package com.example.perfectbody.feature.onboarding.ui

import androidx.compose.runtime.State
import com.example.perfectbody.feature.profile.data.UserEntity

internal class OnboardingNextAction(
    private val viewModel: OnboardingViewModel,
    private val onComplete: (UserEntity) -> Unit,
    private val uiState: State<OnboardingUiState>,
) : () -> Unit {
    override fun invoke() {
        // The step is read from the State at click time, not when this action was built.
        if (uiState.value.currentStep == 3) {
            val entity = viewModel.createUserEntity()
            viewModel.clearOnboardingData()
            onComplete(entity)
        } else {
            viewModel.nextStep()
        }
    }
}
