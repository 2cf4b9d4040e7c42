/*
 * Begins an exercise by speaking an announcement with its position in the day and its target sets,
 * reps and weight. It then starts the exercise's first set, at index 0, through the view model.
 */
package com.example.perfectbody.feature.workout.ui

import com.example.perfectbody.feature.workout.data.WorkoutDayWithExercises
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRefWithDetails
import com.example.perfectbody.feature.workout.voice.VoicePhrasesRepository

/**
 * Handles starting a new exercise.
 */
internal class StartExerciseAction(
    private val exerciseIndex: Int,
    private val day: WorkoutDayWithExercises,
    private val exercise: WorkoutExerciseRefWithDetails,
    private val viewModel: WorkoutExecutionViewModel
) {
    suspend operator fun invoke() {
        // Indexes are zero-based but spoken numbers are one-based, so index 0 in a five-exercise
        // day is announced as exercise 1 of 5.
        val exerciseNumber = exerciseIndex + 1
        val totalExercises = day.exercises.size

        // Announce exercise with details
        val exercisePhrase = VoicePhrasesRepository.getExerciseAnnouncement(
            exerciseNumber = exerciseNumber,
            totalExercises = totalExercises,
            exerciseName = exercise.exercise.name,
            sets = exercise.ref.targetSets,
            reps = exercise.ref.targetReps,
            weight = exercise.ref.targetWeight
        )
        viewModel.voiceCoach.speakAndWait(exercisePhrase)

        // Start first set
        viewModel.startSet(exerciseIndex, 0)
    }
}
