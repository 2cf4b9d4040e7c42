/*
 * Switch handler that sends the captured settings to the update callback, copied with only the
 * next-exercise preview flag replaced.
 */
package com.example.perfectbody.feature.workout.voice

internal class NextExercisePreviewToggle(
    private val onUpdateSettings: (VoiceCoachSettings) -> Unit,
    private val settings: VoiceCoachSettings,
) : (Boolean) -> Unit {
    public override fun invoke(checked: Boolean) {
        onUpdateSettings.invoke(settings.copy(
            nextExercisePreview = checked,
        )
        )
    }
}
