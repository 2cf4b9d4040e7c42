/*
 * Sorts voices from highest to lowest quality by swapping the arguments passed to compareValues.
 */
package com.example.perfectbody.feature.workout.voice

import java.util.Comparator

private class VoiceCoachQualityDescending : Comparator<VoiceInfo> {
    override fun compare(voice1: VoiceInfo, voice2: VoiceInfo): Int = compareValues(voice2.quality, voice1.quality)
}
