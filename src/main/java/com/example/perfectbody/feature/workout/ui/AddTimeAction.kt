/*
 * Callable action that asks the view model to add a fixed 30 via addTime.
 */
package com.example.perfectbody.feature.workout.ui

class AddTimeAction(private val viewModel: WorkoutExecutionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.addTime(30)
    }
}
