/*
 * Passes the chosen VoiceGender, unchanged, to the view model's setVoiceGender each time it runs.
 */
package com.example.perfectbody.feature.workout.voice

internal class VoiceGenderChanged(private val viewModel: VoiceCoachSettingsViewModel) :
    (VoiceGender) -> Unit {
    override fun invoke(gender: VoiceGender) {
        viewModel.setVoiceGender(gender)
    }

}
