/*
 * Two-value gender used as VoiceInfo.detectedGender.
 */
package com.example.perfectbody.feature.workout.voice

enum class VoiceGender { MALE, FEMALE }
