package com.example.perfectbody.feature.labresults.ui

/**
 * UI-состояние экрана результатов анализов
 */
data class LabResultsUiState(
    val isAnalyzing: Boolean = false,
    val lastAnalysis: String? = null,
    val showResult: Boolean = false,
    val error: String? = null,
    val hasChat: Boolean = false
)
