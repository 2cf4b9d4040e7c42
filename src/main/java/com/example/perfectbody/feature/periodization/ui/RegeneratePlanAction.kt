/*
 * Zero-argument callable that forwards each call to viewModel.regeneratePlan().
 */
package com.example.perfectbody.feature.periodization.ui

internal class RegeneratePlanAction(private val viewModel: PeriodizationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.regeneratePlan()
    }
}
