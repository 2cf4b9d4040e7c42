/*
 * Switch handler that reports the captured settings, copied with the session-beeps flag set to the
 * switch state.
 */
package com.example.perfectbody.feature.workout.voice

internal class SessionBeepsToggle(
    private val onUpdateSettings: (VoiceCoachSettings) -> Unit,
    private val settings: VoiceCoachSettings,
) : (Boolean) -> Unit {
    public override fun invoke(checked: Boolean) {
        onUpdateSettings.invoke(settings.copy(
            sessionBeeps = checked,
        )
        )
    }
}
