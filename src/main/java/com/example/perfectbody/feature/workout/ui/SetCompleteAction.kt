/*
 * Handles the rest between sets. It speaks a time-up phrase and counts the rest down second by
 * second in the UI state, giving one spoken reminder halfway through long rests. It then announces
 * the next set with its target weight and hands back to startSet.
 */
package com.example.perfectbody.feature.workout.ui

import com.example.perfectbody.feature.settings.data.TimerSettings
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRefWithDetails
import com.example.perfectbody.feature.workout.voice.VoicePhrasesRepository
import kotlinx.coroutines.delay

/**
 * Handles set completion and transition to rest period.
 */
internal class SetCompleteAction(
    private val settings: TimerSettings,
    private val viewModel: WorkoutExecutionViewModel,
    private val exercise: WorkoutExerciseRefWithDetails,
    private val setIndex: Int,
    private val exerciseIndex: Int
) {
    suspend operator fun invoke() {
        // Announce time up
        val timeUpPhrase = VoicePhrasesRepository.getSetTimeUp(settings.restTime)
        viewModel.voiceCoach.speakAndWait(timeUpPhrase)

        // Rest period
        val restTime = settings.restTime
        for (i in restTime downTo 1) {
            viewModel._uiState.value = viewModel._uiState.value.copy(timerSeconds = i)
            delay(1000)

            // Announce half-time
            if (i == restTime / 2 && restTime >= 60) {
                // This check runs after each one-second wait and only for rests of 60 s or more.
                // With restTime 150 it fires at i = 75 and announces 1 min 15 s; with restTime 59
                // it never fires.
                val min = i / 60
                val sec = i % 60
                viewModel.voiceCoach.announceRestRemaining(min, sec)
            }
        }
        viewModel._uiState.value = viewModel._uiState.value.copy(timerSeconds = 0)

        // Rest over, announce next set
        val weight = exercise.ref.targetWeight
        // setIndex is zero-based and refers to the set just finished, so the next set's one-based
        // number is setIndex + 2; after set index 0 it announces set 2.
        val restOverPhrase = VoicePhrasesRepository.getRestOverNextSet(
            setNumber = setIndex + 2,
            weight = weight
        )
        viewModel.voiceCoach.speakAndWait(restOverPhrase)

        // Start next set
        viewModel.startSet(exerciseIndex, setIndex + 1)
    }
}
