/*
 * Forwards each volume value it receives, unchanged, to the view model's setVolume.
 */
package com.example.perfectbody.feature.workout.voice

internal class VolumeChanged(private val viewModel: VoiceCoachSettingsViewModel) : (Float) -> Unit {
    override fun invoke(volume: Float) {
        viewModel.setVolume(volume)
    }

}
