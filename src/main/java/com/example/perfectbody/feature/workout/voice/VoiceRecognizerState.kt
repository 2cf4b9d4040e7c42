/*
 * Recognizer phases: four stateless singletons, plus Error carrying a message; when expressions
 * can cover it exhaustively.
 */
package com.example.perfectbody.feature.workout.voice

sealed class VoiceRecognizerState {
    object Idle : VoiceRecognizerState()
    object Ready : VoiceRecognizerState()
    object Listening : VoiceRecognizerState()
    object Processing : VoiceRecognizerState()
    data class Error(val message: String) : VoiceRecognizerState()
}
