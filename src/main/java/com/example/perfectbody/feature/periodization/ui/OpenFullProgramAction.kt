/*
 * Zero-argument callable forwarding each call to viewModel.openFullProgram(), usable as any () ->
 * Unit.
 */
package com.example.perfectbody.feature.periodization.ui

internal class OpenFullProgramAction(private val viewModel: PeriodizationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.openFullProgram()
    }
}
