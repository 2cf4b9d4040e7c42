package com.example.perfectbody.feature.ai.data

/**
 * Kinds of insight shown to the user. Declaration order fixes each constant's ordinal.
 */
enum class InsightType {
    BEST_TIME,          // Лучшее время для тренировок
    CONSISTENCY,        // Совет по регулярности
    PROGRESS_SPEED,     // Скорость прогресса
    RECOVERY_NEED,      // Нужен отдых
    PLATEAU_WARNING,    // Признаки плато
    INTENSITY_SUGGESTION, // Рекомендация по интенсивности
    STREAK_CELEBRATION, // Поздравление со стриком
    GOAL_PROGRESS,      // Прогресс к цели
}
