package com.example.perfectbody.feature.periodization.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to completeOnboarding on the given view model, usable as a () -> Unit callback.
 */
internal class CompleteOnboardingAction2(receiver: PeriodizationViewModel) : Function0<Unit>, FunctionReferenceImpl(0, receiver, PeriodizationViewModel::class.java, "completeOnboarding", "completeOnboarding()V", 0) {
    override fun invoke() {
        (receiver as PeriodizationViewModel).completeOnboarding()
    }
}
