/*
 * Five strength tiers, ordered weakest to strongest, each with a Russian label and an emoji.
 */
package com.example.perfectbody.feature.workout.data

enum class StrengthLevel(val displayName: String, val emoji: String) {
    BEGINNER("Новичок", "🌱"),
    NOVICE("Начинающий", "🌿"),
    INTERMEDIATE("Средний", "🌳"),
    ADVANCED("Продвинутый", "💪"),
    ELITE("Элита", "🏆")
}
