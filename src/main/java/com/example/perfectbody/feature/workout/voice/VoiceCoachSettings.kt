/*
 * Holds every voice coach option as one immutable value: speech rate, pitch and volume, the chosen
 * voice and engine, which spoken prompts are on, the user name, and how music is handled while the
 * coach speaks.
 */
package com.example.perfectbody.feature.workout.voice

/**
 * These defaults are also what readers see for any key never stored, because the repository's read
 * mapping repeats each one as its fallback, so a changed default has to be changed in both places.
 */
data class VoiceCoachSettings(
    val isEnabled: Boolean = true,
    val speechRate: Float = 0.95f,
    val pitch: Float = 1.0f,
    val volume: Float = 1.0f,
    val voiceGender: VoiceGender = VoiceGender.MALE,
    val selectedVoiceName: String = "",
    val useEmbeddedTts: Boolean = true,
    val announceExercises: Boolean = true,
    val countReps: Boolean = true,
    val announceRest: Boolean = true,
    val motivationPhrases: Boolean = true,
    val waterReminders: Boolean = true,
    val techniqueReminders: Boolean = true,
    val adaptiveTips: Boolean = true,
    val recordCongratulations: Boolean = true,
    val sessionBeeps: Boolean = true,
    val restEncouragement: Boolean = true,
    val nextExercisePreview: Boolean = true,
    val userName: String = "",
    val pauseMusicDuringAnnouncements: Boolean = true,
    val lowerMusicVolumeDuringAnnouncements: Boolean = false,
    val musicVolumeReduction: Float = 0.3f,
)
