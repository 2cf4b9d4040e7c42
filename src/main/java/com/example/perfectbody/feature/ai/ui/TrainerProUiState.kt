package com.example.perfectbody.feature.ai.ui

/**
 * Состояние экрана AI-тренера.
 */
data class TrainerProUiState(
    val isLoading: Boolean = false,
    val isReady: Boolean = false,  // отслеживаем наличие сообщений
    val inputText: String = "",
    val error: String? = null,
    val planApplyStatus: PlanApplyStatus = PlanApplyStatus.IDLE,
    val planApplyMessage: String? = null,
    val isPdfGenerating: Boolean = false,
)
