/*
 * A no-argument callback that calls the view model's stopVoice every time it runs.
 */
package com.example.perfectbody.feature.workout.voice

internal class StopVoice(private val viewModel: VoiceCoachSettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopVoice()
    }

}
