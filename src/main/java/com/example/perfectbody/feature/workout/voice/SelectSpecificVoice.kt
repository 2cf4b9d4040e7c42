/*
 * A callback that passes the chosen voice name, unchanged, to the view model's
 * selectSpecificVoice.
 */
package com.example.perfectbody.feature.workout.voice

internal class SelectSpecificVoice(private val viewModel: VoiceCoachSettingsViewModel) :
    (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.selectSpecificVoice(name)
    }

}
