/*
 * Forwards each pitch value it receives, unchanged, to the view model's setPitch.
 */
package com.example.perfectbody.feature.workout.voice

internal class PitchChanged(private val viewModel: VoiceCoachSettingsViewModel) : (Float) -> Unit {
    override fun invoke(pitch: Float) {
        viewModel.setPitch(pitch)
    }

}
