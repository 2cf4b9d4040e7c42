/*
 * Enumerates four workout split types, each pairing a display label and emoji with the inclusive
 * range of training days it needs.
 */
package com.example.perfectbody.feature.periodization.data

import kotlin.ranges.IntRange

/**
 * Enum для типов тренировочных сплитов
 */
enum class WorkoutSplit(
    val displayName: String,
    val emoji: String,
    val daysRequired: IntRange
) {
    /**
     * The ranges overlap, so one day count can match several splits; 4 days falls within all four.
     */
    FULL_BODY(
        displayName = "Фулбади",
        emoji = "🏋️",
        daysRequired = 2..4
    ),
    UPPER_LOWER(
        displayName = "Верх/Низ",
        emoji = "↕️",
        daysRequired = 3..5
    ),
    PUSH_PULL_LEGS(
        displayName = "Тяни-Толкай-Ноги",
        emoji = "💪",
        daysRequired = 3..6
    ),
    BRO_SPLIT(
        displayName = "Классический сплит",
        emoji = "🔥",
        daysRequired = 4..6
    )
}
