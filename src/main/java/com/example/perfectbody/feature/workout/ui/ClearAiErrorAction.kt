/*
 * Wraps the view model's clearAiError call as a no-argument function object.
 */
package com.example.perfectbody.feature.workout.ui

internal class ClearAiErrorAction(
    private val viewModel: WorkoutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearAiError()
    }
}
