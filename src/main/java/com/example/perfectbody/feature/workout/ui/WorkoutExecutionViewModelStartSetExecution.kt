package com.example.perfectbody.feature.workout.ui

import com.example.perfectbody.feature.settings.data.TimerSettings
import com.example.perfectbody.feature.workout.voice.VoicePhrasesRepository
import kotlinx.coroutines.delay

/**
 * A setDuration of zero or less skips the countdown, completing the set right after the
 * announcement.
 */
private suspend fun WorkoutExecutionViewModel.startSetExecution(
    settings: TimerSettings,
    exerciseIndex: Int,
    setIndex: Int
) {
    // Announce the set and wait until the phrase has been spoken
    voiceCoach.speakAndWait(VoicePhrasesRepository.getSetGo(settings.setDuration))

    // Start execution timer
    for (sec in settings.setDuration downTo 1) {
        _uiState.value = _uiState.value.copy(
            timerSeconds = sec
        )
        delay(1000)
    }

    // Set complete
    _uiState.value = _uiState.value.copy(timerSeconds = 0)
    // The UI already shows zero remaining when onSetComplete runs.
    onSetComplete(exerciseIndex, setIndex)
}
