package com.example.perfectbody.feature.workout.voice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

private class TtsEngineSelectorContent(
    private val settings: State<VoiceCoachSettings>,
    private val viewModel: VoiceCoachSettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // settings.value is read during composition. A new UseEmbeddedTtsChanged object is built
        // on each invocation.
        TtsEngineSelector(
            useEmbedded = settings.value.useEmbeddedTts,
            onToggle = UseEmbeddedTtsChanged(viewModel)
        )
    }

}
