/*
 * Binds the voice coach's feature toggles card to the view model: the card gets the current
 * settings, each single toggle goes to its matching setter, and a whole-settings change goes to
 * updateAllSettings. AnnouncementContent wraps a plain settings value with rememberUpdatedState
 * before delegating.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

@Composable
internal fun FeatureTogglesContent(
    settings: State<VoiceCoachSettings>,
    viewModel: VoiceCoachSettingsViewModel
) {
    FeatureTogglesCard(
        settings = settings.value,
        onCountRepsChange = { viewModel.setCountReps(it) },
        onMotivationPhrasesChange = { viewModel.setMotivationPhrases(it) },
        onWaterRemindersChange = { viewModel.setWaterReminders(it) },
        onSettingsChange = { viewModel.updateAllSettings(it) }
    )
}

/** The "Озвучивание" section of the settings screen: the same toggles, from a settings value. */
@Composable
internal fun AnnouncementContent(settings: VoiceCoachSettings, viewModel: VoiceCoachSettingsViewModel) =
    FeatureTogglesContent(rememberUpdatedState(settings), viewModel)
