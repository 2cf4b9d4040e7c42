package com.example.perfectbody.feature.periodization.data

/**
 * Данные для генерации PDF программы тренировок.
 */
data class ProgramPdfData(
    val planName: String,
    val goalName: String,
    val totalWeeks: Int,
    val daysPerWeek: Int,
    val splitName: String,
    val sessionDuration: Int,
    val somatotype: String,
    val experience: String,
    val height: Int,
    val weight: Float,
    val startDate: String,
    val schedule: List<Int>,
    val mesocycles: List<MesocyclePdfData>
)
