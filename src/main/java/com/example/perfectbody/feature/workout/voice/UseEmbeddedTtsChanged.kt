/*
 * Passes each toggled Boolean, true or false, unchanged to the view model's setUseEmbeddedTts.
 */
package com.example.perfectbody.feature.workout.voice

internal class UseEmbeddedTtsChanged(private val viewModel: VoiceCoachSettingsViewModel) :
    (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.setUseEmbeddedTts(enabled)
    }

}
