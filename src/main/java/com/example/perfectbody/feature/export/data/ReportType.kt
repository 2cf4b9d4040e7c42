/*
 * Report sections to choose from, each with a label and emoji; FULL sits beside the four
 * single-area types.
 */
package com.example.perfectbody.feature.export.data

/**
 * Тип отчёта
 */
enum class ReportType(val displayName: String, val emoji: String) {
    FULL("Полный отчёт", "📋"),
    WORKOUTS("Тренировки", "💪"),
    NUTRITION("Питание", "🥗"),
    BODY("Тело и замеры", "📐"),
    STRENGTH("Силовые показатели", "🏋️")
}
