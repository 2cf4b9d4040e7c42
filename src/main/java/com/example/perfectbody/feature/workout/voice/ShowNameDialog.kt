/*
 * A no-argument callback that calls the view model's showNameDialog on each run.
 */
package com.example.perfectbody.feature.workout.voice

internal class ShowNameDialog(private val viewModel: VoiceCoachSettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showNameDialog()
    }

}
