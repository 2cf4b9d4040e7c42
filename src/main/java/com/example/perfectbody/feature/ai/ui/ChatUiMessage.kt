package com.example.perfectbody.feature.ai.ui

/**
 * Сообщение в чате для UI
 */
data class ChatUiMessage(
    val content: String,
    val isUser: Boolean,
    val timestamp: Long,
    // JSON план тренировки, если AI его сгенерировал
    val workoutPlanJson: String? = null,
    val isApplied: Boolean = false,
    // JSON план диеты/рецептов, если AI его сгенерировал
    val dietPlanJson: String? = null
)
