/*
 * Holds one day of a full program, with its warmup and main exercises kept in separate lists.
 */
package com.example.perfectbody.feature.periodization.data

/**
 * isRestDay defaults to false, so rest days must set it explicitly.
 */
data class FullProgramDay(
    val dayName: String,
    val dayOfWeek: Int,
    val dayOfWeekName: String,
    val estimatedDurationMin: Int,
    val warmupDescription: String?,
    val warmupExercises: List<PeriodizedExerciseEntity>,
    val mainExercises: List<PeriodizedExerciseEntity>,
    val isRestDay: Boolean = false
)
