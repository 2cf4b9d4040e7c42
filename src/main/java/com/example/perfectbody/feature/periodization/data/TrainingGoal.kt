/*
 * Five training goals, each pairing a display name, emoji and description with a range of weeks,
 * and several goals share the same range.
 */
package com.example.perfectbody.feature.periodization.data

/**
 * Цель тренировок
 */
enum class TrainingGoal(
    val displayName: String,
    val emoji: String,
    val description: String,
    val weeksRange: IntRange
) {
    MUSCLE_GAIN(
        displayName = "Набор мышечной массы",
        emoji = "💪",
        description = "Гипертрофия и увеличение объёмов мышц",
        weeksRange = 8..16
    ),
    /**
     * FAT_LOSS and MAINTENANCE both use 8..12 weeks, so weeksRange alone does not tell them apart.
     */
    FAT_LOSS(
        displayName = "Похудение / Жиросжигание",
        emoji = "🔥",
        description = "Снижение % жира с сохранением мышц",
        weeksRange = 8..12
    ),
    MAINTENANCE(
        displayName = "Поддержание формы",
        emoji = "⚡",
        description = "Сохранение текущей формы и здоровья",
        weeksRange = 8..12
    ),
    DEFINITION(
        displayName = "Рельеф / Сушка",
        emoji = "🎯",
        description = "Детализация и визуальное улучшение мышц",
        weeksRange = 6..10
    ),
    /**
     * STRENGTH_FOCUS shares the widest span, 8 to 16 weeks, with MUSCLE_GAIN, while DEFINITION's
     * 6..10 is the only range that starts below 8.
     */
    STRENGTH_FOCUS(
        displayName = "Развитие силы",
        emoji = "🏋️",
        description = "Максимальные силовые показатели",
        weeksRange = 8..16
    )
}
