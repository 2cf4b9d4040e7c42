/*
 * Shows the personalization card with the user's name from the settings and routes a tap on the
 * name to the view model's showNameDialog. PersonalizationContent wraps the plain settings value
 * with rememberUpdatedState and then calls a new wrapper straight away, so the card shows the
 * value from the current composition.
 */
package com.example.perfectbody.feature.workout.voice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

private class PersonalizationCardContent(
    private val settings: State<VoiceCoachSettings>,
    private val viewModel: VoiceCoachSettingsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PersonalizationCard(
            userName = settings.value.userName,
            onNameClick = ShowNameDialog(viewModel)
        )
    }

}

/** The "Персонализация" section of the settings screen: the same card, from a settings value. */
@Composable
internal fun PersonalizationContent(settings: VoiceCoachSettings, viewModel: VoiceCoachSettingsViewModel) =
    PersonalizationCardContent(rememberUpdatedState(settings), viewModel)()
