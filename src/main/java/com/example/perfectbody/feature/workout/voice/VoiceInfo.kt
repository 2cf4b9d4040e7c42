/*
 * Describes one selectable voice: its name, display label, integer quality, network need and
 * detected gender.
 */
package com.example.perfectbody.feature.workout.voice

data class VoiceInfo(
    val name: String,
    val displayName: String,
    val quality: Int,
    val requiresNetwork: Boolean,
    val detectedGender: VoiceGender
)
