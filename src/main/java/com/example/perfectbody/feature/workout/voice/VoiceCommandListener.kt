/*
 * Recognized commands arrive as VoiceCommand, and unmatched text goes to onUnknownCommand.
 */
package com.example.perfectbody.feature.workout.voice

interface VoiceCommandListener {
    fun onCommandRecognized(command: VoiceCommand)
    fun onUnknownCommand(text: String)
}
