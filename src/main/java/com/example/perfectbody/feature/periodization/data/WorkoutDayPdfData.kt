package com.example.perfectbody.feature.periodization.data

/**
 * Данные тренировочного дня для PDF
 */
data class WorkoutDayPdfData(
    val name: String,
    val dayOfWeek: Int,
    val durationMin: Int,
    val isRestDay: Boolean,
    val warmupDescription: String? = null,
    val warmupExercises: List<WarmupExercisePdfData> = emptyList(),
    val exercises: List<ExercisePdfData> = emptyList(),
    val notes: String? = null
)
