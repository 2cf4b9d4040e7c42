/*
 * Four overtraining risk levels, declared from LOW up to CRITICAL.
 */
package com.example.perfectbody.feature.ai.data

// --- Enums ---
enum class OvertrainingRisk {
    LOW,
    MODERATE,
    HIGH,
    CRITICAL
}
