package com.example.perfectbody.feature.workout.voice

internal class MusicIntegrationCardLowerVolumeChange(
    private val pauseMusic: Boolean,
    private val onLowerVolumeChange: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    /**
     * When pauseMusic is true, changes are dropped and the callback never runs.
     */
    public override fun invoke(checked: Boolean) {
        // Lowering the volume has no effect while music is paused instead
        if (!pauseMusic) {
            onLowerVolumeChange.invoke(checked)
        }
    }
}
