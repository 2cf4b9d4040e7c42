/*
 * Zero-argument callable forwarding each call to viewModel.closeFullProgram(), usable as any () ->
 * Unit.
 */
package com.example.perfectbody.feature.periodization.ui

internal class CloseFullProgramAction(private val viewModel: PeriodizationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.closeFullProgram()
    }
}
