package com.example.perfectbody.feature.ai.data

/**
 * Быстрые промпты для AI-тренера
 */
data class QuickPrompt(
    val emoji: String,
    val title: String,
    val prompt: String
)
