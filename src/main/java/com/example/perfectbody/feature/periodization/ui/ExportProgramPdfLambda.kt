/*
 * No-argument callback that forwards each call to the view model's exportProgramPdf.
 */
package com.example.perfectbody.feature.periodization.ui

internal class ExportProgramPdfLambda(
    private val viewModel: PeriodizationViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.exportProgramPdf()
    }
}
