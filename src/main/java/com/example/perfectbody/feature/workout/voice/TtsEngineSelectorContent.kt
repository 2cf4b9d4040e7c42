/*
 * Shows the voice-engine selector with the useEmbeddedTts flag from the settings and sends each
 * toggle to the view model's setUseEmbeddedTts. VoiceEngineContent wraps the plain settings value
 * with rememberUpdatedState, builds a wrapper and calls it at once, so the selector reads the
 * value passed in on the current composition.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

private class TtsEngineSelectorContent(
    private val settings: State<VoiceCoachSettings>,
    private val viewModel: VoiceCoachSettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TtsEngineSelector(
            useEmbedded = settings.value.useEmbeddedTts,
            onToggle = UseEmbeddedTtsChanged(viewModel)
        )
    }

}

/** The "Движок голоса" section of the settings screen: the same selector, from a settings value. */
@Composable
internal fun VoiceEngineContent(settings: VoiceCoachSettings, viewModel: VoiceCoachSettingsViewModel) =
    TtsEngineSelectorContent(rememberUpdatedState(settings), viewModel)()
