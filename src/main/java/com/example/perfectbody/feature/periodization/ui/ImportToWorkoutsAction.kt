package com.example.perfectbody.feature.periodization.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to importToWorkouts on the given view model, usable as a () -> Unit callback.
 */
internal class ImportToWorkoutsAction(receiver: PeriodizationViewModel) : Function0<Unit>, FunctionReferenceImpl(0, receiver, PeriodizationViewModel::class.java, "importToWorkouts", "importToWorkouts()V", 0) {
    override fun invoke() {
        (receiver as PeriodizationViewModel).importToWorkouts()
    }
}
