/*
 * Shows the on-device voice list inside a titled settings section with a smartphone icon.
 * VoiceListContent turns plain values into State holders with rememberUpdatedState and hands them
 * to DeviceVoiceSectionContent, which passes them unchanged, together with the view model, down to
 * VoiceList.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Smartphone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

/**
 * Takes State holders rather than plain values, so this function reads none of them itself; they
 * go straight to VoiceList along with the view model that receives selections.
 */
@Composable
internal fun AnimatedVisibilityScope.DeviceVoiceSectionContent(
    availableVoices: State<List<VoiceInfo>>,
    selectedVoiceName: State<String>,
    settings: State<VoiceCoachSettings>,
    viewModel: VoiceCoachSettingsViewModel
) {
    Column {
        SettingsSection(
            title = "Голоса на устройстве",
            icon = Icons.Rounded.Smartphone
        ) {
            VoiceList(
                availableVoices = availableVoices,
                selectedVoiceName = selectedVoiceName,
                settings = settings,
                viewModel = viewModel
            )
        }
    }
}

/** The device voices section as the settings screen's animated content names it, from plain values. */
@Composable
internal fun AnimatedVisibilityScope.VoiceListContent(
    availableVoices: List<VoiceInfo>,
    selectedVoiceName: String,
    settings: VoiceCoachSettings,
    viewModel: VoiceCoachSettingsViewModel
) = DeviceVoiceSectionContent(
    rememberUpdatedState(availableVoices), rememberUpdatedState(selectedVoiceName), rememberUpdatedState(settings), viewModel
)
