package com.example.perfectbody.feature.periodization.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to closeFullProgram on the given view model, usable as a () -> Unit callback.
 */
internal class CloseFullProgramAction(receiver: PeriodizationViewModel) : Function0<Unit>, FunctionReferenceImpl(0, receiver, PeriodizationViewModel::class.java, "closeFullProgram", "closeFullProgram()V", 0) {
    override fun invoke() {
        (receiver as PeriodizationViewModel).closeFullProgram()
    }
}
