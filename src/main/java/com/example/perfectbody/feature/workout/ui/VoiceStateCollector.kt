/*
 * Maps each voice recognizer state emitted on the flow to the listening flag and the error message
 * in the view model's UI state.
 */
package com.example.perfectbody.feature.workout.ui

import com.example.perfectbody.feature.workout.voice.VoiceRecognizerState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects voice recognizer state for UI feedback.
 */
internal class VoiceStateCollector(
    private val viewModel: WorkoutExecutionViewModel
) : FlowCollector<VoiceRecognizerState> {
    override suspend fun emit(state: VoiceRecognizerState) {
        // Listening clears any earlier error, and Ready only drops the listening flag, so an error
        // already shown stays visible. Error stores its message, and any other state leaves the UI
        // state untouched.
        when (state) {
            is VoiceRecognizerState.Listening -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isListeningForCommand = true,
                    voiceError = null
                )
            }
            is VoiceRecognizerState.Ready -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isListeningForCommand = false
                )
            }
            is VoiceRecognizerState.Error -> {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    voiceError = state.message,
                    isListeningForCommand = false
                )
            }
            else -> {}
        }
    }
}
