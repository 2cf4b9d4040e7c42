/*
 * Zero-argument callable forwarding each call to viewModel.exportProgramPdf(), usable as any () ->
 * Unit.
 */
package com.example.perfectbody.feature.periodization.ui

internal class ExportProgramPdfAction(private val viewModel: PeriodizationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.exportProgramPdf()
    }
}
