/*
 * A no-argument callback that calls the view model's testVoice every time it runs.
 */
package com.example.perfectbody.feature.workout.voice

internal class TestVoice(private val viewModel: VoiceCoachSettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.testVoice()
    }

}
