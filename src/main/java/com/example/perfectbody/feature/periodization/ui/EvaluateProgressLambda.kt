/*
 * No-argument callback that forwards each call to the view model's evaluateProgress.
 */
package com.example.perfectbody.feature.periodization.ui

internal class EvaluateProgressLambda(
    private val viewModel: PeriodizationViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.evaluateProgress()
    }
}
