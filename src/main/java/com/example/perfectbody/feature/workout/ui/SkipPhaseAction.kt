/*
 * Callable action that tells the view model to skip the current phase.
 */
package com.example.perfectbody.feature.workout.ui

class SkipPhaseAction(private val viewModel: WorkoutExecutionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.skipCurrentPhase()
    }
}
