/*
 * Forwards each speech rate value it receives, unchanged, to the view model's setSpeechRate.
 */
package com.example.perfectbody.feature.workout.voice

internal class SpeechRateChanged(private val viewModel: VoiceCoachSettingsViewModel) : (Float) -> Unit {
    override fun invoke(rate: Float) {
        viewModel.setSpeechRate(rate)
    }

}
