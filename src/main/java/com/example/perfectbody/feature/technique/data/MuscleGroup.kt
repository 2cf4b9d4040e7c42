/*
 * Exercise categories with a display label and an emoji; emojis repeat across entries, so they
 * cannot identify a group.
 */
package com.example.perfectbody.feature.technique.data

enum class MuscleGroup(val displayName: String, val emoji: String) {
    CHEST("Грудные", "🫁"),
    BACK("Спина", "🔙"),
    SHOULDERS("Плечи", "🏋️"),
    BICEPS("Бицепс", "💪"),
    TRICEPS("Трицепс", "💪"),
    LEGS("Ноги", "🦵"),
    ABS("Пресс", "🎯"),
    FULL_BODY("Всё тело", "🏋️")
}
