/*
 * Binds the music integration card to the view model, showing the pause and lower-volume flags.
 * MusicContent wraps a plain settings value with rememberUpdatedState first.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

@Composable
internal fun MusicIntegrationContent(
    settings: State<VoiceCoachSettings>,
    viewModel: VoiceCoachSettingsViewModel
) {
    // Lowering the volume sends a copy of the settings read when the change fires, so with pause
    // on, turning lower on sends both on.
    MusicIntegrationCard(
        pauseMusicDuringAnnouncements = settings.value.pauseMusicDuringAnnouncements,
        lowerMusicVolumeDuringAnnouncements = settings.value.lowerMusicVolumeDuringAnnouncements,
        onPauseMusicChange = { viewModel.setPauseMusicDuringAnnouncements(it) },
        onLowerVolumeChange = {
            viewModel.updateAllSettings(
                settings.value.copy(lowerMusicVolumeDuringAnnouncements = it)
            )
        }
    )
}

/** The "Музыка" section of the settings screen: the same card, from a settings value. */
@Composable
internal fun MusicContent(settings: VoiceCoachSettings, viewModel: VoiceCoachSettingsViewModel) =
    MusicIntegrationContent(rememberUpdatedState(settings), viewModel)
