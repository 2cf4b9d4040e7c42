package com.example.perfectbody.feature.technique.data

// ═══════════════════════════════════════════════════════════
// МОДЕЛИ ДАННЫХ
// ═══════════════════════════════════════════════════════════

data class TechniqueStep(
    val stepNumber: Int,
    val title: String,
    val description: String,
    val emoji: String = "📌"
)
