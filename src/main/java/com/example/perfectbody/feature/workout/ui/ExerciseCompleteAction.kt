/*
 * Handles the end of an exercise. It speaks a completion phrase built from the exercise name, the
 * rest time and the next exercise's name, and then either finishes the workout or counts the rest
 * down in the UI state and starts the exercise at nextIndex.
 */
package com.example.perfectbody.feature.workout.ui

import com.example.perfectbody.feature.settings.data.TimerSettings
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRefWithDetails
import com.example.perfectbody.feature.workout.voice.VoicePhrasesRepository
import kotlinx.coroutines.delay

/**
 * Handles exercise completion and transition to next exercise.
 */
internal class ExerciseCompleteAction(
    private val exercise: WorkoutExerciseRefWithDetails,
    private val settings: TimerSettings,
    private val nextExerciseName: String?,
    private val viewModel: WorkoutExecutionViewModel,
    private val nextIndex: Int
) {
    suspend operator fun invoke() {
        // Exercise complete phrase (with next exercise if any)
        val completePhrase = VoicePhrasesRepository.getExerciseComplete(
            exerciseName = exercise.exercise.name,
            restTimeSeconds = settings.restTime,
            nextExerciseName = nextExerciseName
        )
        viewModel.voiceCoach.speakAndWait(completePhrase)

        // A null next name is the only thing that marks this as the last exercise; in that case
        // nextIndex is not used.
        if (nextExerciseName == null) {
            viewModel.finishWorkout()
        } else {
            val restTime = settings.restTime
            // With restTime 3, timerSeconds shows 3, 2 and 1 for about a second each; a restTime
            // of zero or less skips the loop entirely.
            for (i in restTime downTo 1) {
                viewModel._uiState.value = viewModel._uiState.value.copy(timerSeconds = i)
                delay(1000)
            }
            viewModel._uiState.value = viewModel._uiState.value.copy(timerSeconds = 0)
            viewModel.startExercise(nextIndex)
        }
    }
}
