/*
 * Holds one immutable snapshot of a workout run screen: the loaded day, set and exercise progress,
 * timer values, voice command status and end-of-workout flags. Because it is a data class, each
 * change produces a new copy.
 */
package com.example.perfectbody.feature.workout.ui

import com.example.perfectbody.feature.workout.data.WorkoutDayWithExercises

/**
 * Defaults describe an unloaded run in auto mode, with no day, no completed sets, both indexes at
 * zero, and an idle timer and phase.
 */
data class ExecutionUiState(
    val day: WorkoutDayWithExercises? = null,
    val isLoading: Boolean = false,
    val completedSets: Set<String> = emptySet(),
    val timerSeconds: Int = 0,
    val timerState: TimerState = TimerState.IDLE,
    val totalTimeSeconds: Long = 0,
    val isWorkoutStarted: Boolean = false,
    val isAutoMode: Boolean = true,
    val autoPhase: AutoWorkoutPhase = AutoWorkoutPhase.IDLE,
    val currentExerciseIndex: Int = 0,
    val currentSetIndex: Int = 0,
    val currentWeight: Float = 0f,
    val timerSettings: com.example.perfectbody.feature.settings.data.TimerSettings = com.example.perfectbody.feature.settings.data.TimerSettings(),
    val isListeningForCommand: Boolean = false,
    val voiceError: String? = null,
    val lastVoiceCommand: String? = null,
    val workoutEnded: Boolean = false,
    val completionMessage: String = "",
    val errorMessage: String? = null
)
