/*
 * Click handler that passes the wrapped voice's name to the selection callback when invoked.
 */
package com.example.perfectbody.feature.workout.voice

internal class AvailableVoicesCardSelectVoice(
    private val onSelectVoice: (String) -> Unit,
    private val voice: VoiceInfo,
) : () -> Unit {
    public override fun invoke() {
        onSelectVoice.invoke(voice.name)
    }
}
