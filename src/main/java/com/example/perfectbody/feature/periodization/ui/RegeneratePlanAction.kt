package com.example.perfectbody.feature.periodization.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to regeneratePlan on the given view model, usable as a () -> Unit callback.
 */
internal class RegeneratePlanAction(receiver: PeriodizationViewModel) : Function0<Unit>, FunctionReferenceImpl(0, receiver, PeriodizationViewModel::class.java, "regeneratePlan", "regeneratePlan()V", 0) {
    override fun invoke() {
        (receiver as PeriodizationViewModel).regeneratePlan()
    }
}
