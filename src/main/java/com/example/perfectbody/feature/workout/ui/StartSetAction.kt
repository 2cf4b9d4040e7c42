/*
 * Begins a set by speaking a preparation phrase with the one-based set number, the target set
 * count, the given weight and the preparation time. It then hands over to the view model's
 * countdown for the same exercise and set.
 */
package com.example.perfectbody.feature.workout.ui

import com.example.perfectbody.feature.settings.data.TimerSettings
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRefWithDetails
import com.example.perfectbody.feature.workout.voice.VoicePhrasesRepository

/**
 * Handles starting a new set.
 */
internal class StartSetAction(
    private val setIndex: Int,
    private val exercise: WorkoutExerciseRefWithDetails,
    private val weight: Float,
    private val settings: TimerSettings,
    private val viewModel: WorkoutExecutionViewModel,
    private val exerciseIndex: Int
) {
    suspend operator fun invoke() {
        val setNumber = setIndex + 1

        // Set preparation
        val preparePhrase = VoicePhrasesRepository.getSetPreparation(
            setNumber = setNumber,
            totalSets = exercise.ref.targetSets,
            weight = weight,
            preparationTime = settings.preparationTime
        )
        // This call completes before startCountdown is reached, so the countdown only starts after
        // the spoken preparation.
        viewModel.voiceCoach.speakAndWait(preparePhrase)

        // Countdown
        viewModel.startCountdown(exerciseIndex, setIndex)
    }
}
