/*
 * Wraps another voice comparator and breaks its ties by comparing voice names, so voices it ranks
 * equal still get a name order.
 */
package com.example.perfectbody.feature.workout.voice

import java.util.Comparator

private class VoiceCoachNameThenBy(
    private val comparator: Comparator<VoiceInfo>,
) : Comparator<VoiceInfo> {
    override fun compare(voice1: VoiceInfo, voice2: VoiceInfo): Int {
        val result = comparator.compare(voice1, voice2)
        return if (result == 0) {
            compareValues(voice1.name, voice2.name)
        } else {
            result
        }
    }
}
