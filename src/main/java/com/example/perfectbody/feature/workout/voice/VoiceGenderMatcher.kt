/*
 * Decides whether a text-to-speech voice fits a requested gender by searching its lowercased name
 * and feature keywords for the coach's female and male name lists. Any female hint rules a voice
 * out as male.
 */
package com.example.perfectbody.feature.workout.voice

import android.speech.tts.Voice

private class VoiceGenderMatcher(
    private val gender: VoiceGender,
    private val coach: VoiceCoach
) : (Voice) -> Boolean {
    override fun invoke(voice: Voice): Boolean {
        val lowerName = voice.name.lowercase()
        // Null features become an empty string, so only the name is searched.
        val keywords = voice.features?.joinToString(" ")?.lowercase() ?: ""
        return when (gender) {
            VoiceGender.FEMALE -> {
                // Check both the voice name and its feature keywords
                coach.femaleVoiceNames.any { lowerName.contains(it) || keywords.contains(it) } ||
                        keywords.contains("female")
            }

            VoiceGender.MALE -> {
                val looksFemale = coach.femaleVoiceNames.any { lowerName.contains(it) || keywords.contains(it) } ||
                        keywords.contains("female")
                if (looksFemale) false else {
                    val looksMale = coach.maleVoiceNames.any { lowerName.contains(it) || keywords.contains(it) } ||
                            keywords.split(" ").contains("male")
                    looksMale
                }
            }
        }
    }
}
