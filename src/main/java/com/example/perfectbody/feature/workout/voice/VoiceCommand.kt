/*
 * Describes one recognized voice command with its heard text, confidence and optional extras.
 */
package com.example.perfectbody.feature.workout.voice

data class VoiceCommand(
    val type: VoiceCommandType,
    val rawText: String,
    val confidence: Float,
    val extra: Map<String, Any>? = null
)
