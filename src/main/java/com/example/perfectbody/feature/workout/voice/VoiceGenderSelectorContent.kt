package com.example.perfectbody.feature.workout.voice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

private class VoiceGenderSelectorContent(
    private val settings: State<VoiceCoachSettings>,
    private val viewModel: VoiceCoachSettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading settings.value here means a gender change recomposes this selector with the new
        // selection.
        VoiceGenderSelector(
            selectedGender = settings.value.voiceGender,
            onGenderSelected = VoiceGenderChanged(viewModel)
        )
    }

}

/** The "Голос тренера" section of the settings screen: the same gender selector, from a settings value. */
@Composable
internal fun CoachVoiceContent(settings: VoiceCoachSettings, viewModel: VoiceCoachSettingsViewModel) =
    VoiceGenderSelectorContent(rememberUpdatedState(settings), viewModel)()
