/*
 * Switch handler that copies the settings captured at construction, replaces only the
 * rest-encouragement flag and reports the result.
 */
package com.example.perfectbody.feature.workout.voice

internal class RestEncouragementToggle(
    private val onUpdateSettings: (VoiceCoachSettings) -> Unit,
    private val settings: VoiceCoachSettings,
) : (Boolean) -> Unit {
    public override fun invoke(checked: Boolean) {
        onUpdateSettings.invoke(settings.copy(
            restEncouragement = checked,
        )
        )
    }
}
