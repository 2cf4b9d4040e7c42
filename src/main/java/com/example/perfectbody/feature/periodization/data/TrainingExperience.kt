/*
 * Four experience levels, each with a label, an emoji and a range in months; the ranges meet
 * without gaps or overlap, so 24 months is INTERMEDIATE and 25 is ADVANCED.
 */
package com.example.perfectbody.feature.periodization.data

/**
 * Уровень подготовки
 */
enum class TrainingExperience(
    val displayName: String,
    val emoji: String,
    val monthsRange: IntRange
) {
    BEGINNER("Новичок", "🌱", 0..6),
    INTERMEDIATE("Средний", "🌿", 7..24),
    ADVANCED("Опытный", "🌳", 25..60),
    EXPERT("Эксперт", "🏆", 61..Int.MAX_VALUE)
}
