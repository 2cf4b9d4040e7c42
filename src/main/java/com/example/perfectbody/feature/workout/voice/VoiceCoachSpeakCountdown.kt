/*
 * Speaks each number from seconds down to 1, one second apart, then calls onComplete; if seconds
 * is zero or less, it calls onComplete at once.
 */
package com.example.perfectbody.feature.workout.voice

import kotlinx.coroutines.delay

internal suspend fun VoiceCoach.speakCountdown(
    seconds: Int,
    onComplete: () -> Unit
) {
    for (i in seconds downTo 1) {
        speak(i.toString())
        delay(1000)
    }
    onComplete()
}
