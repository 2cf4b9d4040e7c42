/*
 * Shows the voice-parameters card. Speech rate, pitch and volume come from the settings and
 * isSpeaking comes from its own state, while each change, test and stop goes to the matching view
 * model method. VoiceParametersContent wraps both plain arguments with rememberUpdatedState and
 * calls a fresh wrapper at once, so every composition reads the values it was given.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

private class VoiceParamsCardContent(
    private val settings: State<VoiceCoachSettings>,
    private val isSpeaking: State<Boolean>,
    private val viewModel: VoiceCoachSettingsViewModel
) : @Composable () -> Unit  {
    @Composable
    override fun invoke() {
        // Each run of invoke creates five new callback wrappers, all bound to the same view model.
        VoiceParamsCard(
            speechRate = settings.value.speechRate,
            pitch = settings.value.pitch,
            volume = settings.value.volume,
            isSpeaking = isSpeaking.value,
            onSpeechRateChange = SpeechRateChanged(viewModel),
            onPitchChange = PitchChanged(viewModel),
            onVolumeChange = VolumeChanged(viewModel),
            onTestVoice = TestVoice(viewModel),
            onStopVoice = StopVoice(viewModel)
        )
    }

}

/** The "Параметры голоса" section of the settings screen: the same card, from plain values. */
@Composable
internal fun VoiceParametersContent(settings: VoiceCoachSettings, isSpeaking: Boolean, viewModel: VoiceCoachSettingsViewModel) =
    VoiceParamsCardContent(rememberUpdatedState(settings), rememberUpdatedState(isSpeaking), viewModel)()
