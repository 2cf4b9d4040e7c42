/*
 * Shows the available-voices card from the settings screen's state holders and routes voice
 * selection and refresh to the view model. VoiceList builds a new wrapper on every composition and
 * calls it at once, so no wrapper outlives a single call.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

private class AvailableVoicesCardContent(
    private val availableVoices: State<List<VoiceInfo>>,
    private val selectedVoiceName: State<String?>,
    private val settings: State<VoiceCoachSettings>,
    private val viewModel: VoiceCoachSettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Values are read from the states here, inside a composable call. The gender comes from
        // the settings' voiceGender, and both callbacks are fresh wrappers around the same view
        // model.
        AvailableVoicesCard(
            availableVoices = availableVoices.value,
            selectedVoiceName = selectedVoiceName.value,
            selectedGender = settings.value.voiceGender,
            onVoiceSelected = SelectSpecificVoice(viewModel),
            onRefreshVoices = RefreshVoices(viewModel)
        )
    }

}

/** The list of the device's voices, from the settings screen's states. */
@Composable
internal fun VoiceList(
    availableVoices: State<List<VoiceInfo>>,
    selectedVoiceName: State<String>,
    settings: State<VoiceCoachSettings>,
    viewModel: VoiceCoachSettingsViewModel
) = AvailableVoicesCardContent(availableVoices, selectedVoiceName, settings, viewModel)()
