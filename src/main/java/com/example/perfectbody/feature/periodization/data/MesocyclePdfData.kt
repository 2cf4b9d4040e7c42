package com.example.perfectbody.feature.periodization.data

/**
 * Mesocycle data prepared for PDF export
 */
data class MesocyclePdfData(
    val typeName: String,
    val durationWeeks: Int,
    val targetSets: Int,
    val targetReps: String,
    val restSeconds: String,
    val intensityMin: Float,
    val intensityMax: Float,
    val status: String,
    val notes: String? = null,
    val workoutDays: List<WorkoutDayPdfData>
)
