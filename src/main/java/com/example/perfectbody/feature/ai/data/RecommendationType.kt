package com.example.perfectbody.feature.ai.data

/**
 * Form of a recommendation, separate from its category and priority.
 */
enum class RecommendationType {
    INSIGHT,        // Аналитический инсайт
    SUGGESTION,     // Рекомендация
    WARNING,        // Предупреждение
    MOTIVATION,     // Мотивация
    ACHIEVEMENT,    // Достижение
    REMINDER        // Напоминание
}
