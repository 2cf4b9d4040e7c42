package com.example.perfectbody.feature.periodization.data

/**
 * Полная информация о тренировке на сегодня
 */
data class TodayWorkout(
    val workoutDay: PeriodizedWorkoutDayEntity,
    val exercises: List<PeriodizedExerciseWithHistory>,
    val warmupExercises: List<PeriodizedExerciseEntity> = emptyList(),
    val mesocycleType: MesocycleType,
    val weekNumber: Int,
    val isDeload: Boolean,
    val motivationalMessage: String
)
