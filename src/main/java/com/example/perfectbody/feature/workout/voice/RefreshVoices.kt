/*
 * A no-argument callback that calls the view model's refreshVoices on each run.
 */
package com.example.perfectbody.feature.workout.voice

internal class RefreshVoices(private val viewModel: VoiceCoachSettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshVoices()
    }

}
