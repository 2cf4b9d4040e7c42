/*
 * Zero-argument callable forwarding each call to viewModel.importToWorkouts(), usable as any () ->
 * Unit.
 */
package com.example.perfectbody.feature.periodization.ui

internal class ImportToWorkoutsAction(private val viewModel: PeriodizationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.importToWorkouts()
    }
}
