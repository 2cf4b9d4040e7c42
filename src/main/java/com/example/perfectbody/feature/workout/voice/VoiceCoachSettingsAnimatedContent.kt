/*
 * Builds the voice coach settings screen as a column of titled sections, each given the current
 * settings snapshot and the shared view model so its content can send changes. The class holds
 * State handles and reads their values inside composition, so the column recomposes when any of
 * them changes. Rendering happens through an operator invoke declared on AnimatedVisibilityScope,
 * so it can only be called where such a scope is the receiver. The voice list appears only while
 * embedded TTS is off and animates in and out.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Campaign
import androidx.compose.material.icons.rounded.Memory
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.RecordVoiceOver
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each constructor value is a State read with .value during composition, so updates from the view
 * model reach every section without rebuilding this object.
 */
class VoiceCoachSettingsAnimatedContent(
    private val settings: State<VoiceCoachSettings>,
    private val viewModel: VoiceCoachSettingsViewModel,
    private val isSpeaking: State<Boolean>,
    private val availableVoices: State<List<VoiceInfo>>,
    private val selectedVoiceName: State<String>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Places a 14 dp gap between every pair of children, including the animated list, the
        // guide and the trailing spacer.
        Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {

            SettingsSection(title = "Персонализация", icon = Icons.Rounded.Person) {
                PersonalizationContent(settings = settings.value, viewModel = viewModel)
            }

            SettingsSection(title = "Движок голоса", icon = Icons.Rounded.Memory) {
                VoiceEngineContent(settings = settings.value, viewModel = viewModel)
            }

            SettingsSection(title = "Голос тренера", icon = Icons.Rounded.RecordVoiceOver) {
                CoachVoiceContent(settings = settings.value, viewModel = viewModel)
            }

            SettingsSection(title = "Параметры голоса", icon = Icons.Rounded.Tune) {
                // This is the only section that also gets isSpeaking.
                VoiceParametersContent(
                    settings = settings.value, isSpeaking = isSpeaking.value,
                    viewModel = viewModel
                )
            }

            // настройки выбора голоса

            AnimatedVisibility(
                visible = !settings.value.useEmbeddedTts, enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // Unlike its neighbours it has no SettingsSection wrapper, and it is shown only
                // while useEmbeddedTts is false; entering fades in while growing in height and
                // leaving fades out while shrinking, so lower sections slide instead of jumping.
                VoiceListContent(
                    availableVoices = availableVoices.value,
                    selectedVoiceName = selectedVoiceName.value,
                    settings = settings.value, viewModel = viewModel
                )
            }

            SettingsSection(title = "Озвучивание", icon = Icons.Rounded.Campaign) {
                AnnouncementContent(settings = settings.value, viewModel = viewModel)
            }

            SettingsSection(title = "Музыка", icon = Icons.Rounded.MusicNote) {
                MusicContent(settings = settings.value, viewModel = viewModel)
            }

            // Always shown, whatever the settings are.
            VoiceQualityGuide()
            // Adds bottom space: the 14 dp gap before it plus its own 24 dp leaves 38 dp below the
            // guide.
            Spacer(Modifier.height(24.dp))
        }
    }
}
