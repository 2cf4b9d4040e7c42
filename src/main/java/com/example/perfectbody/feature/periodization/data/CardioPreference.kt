/*
 * Cardio intensity levels, each with a user-facing Russian label.
 */
package com.example.perfectbody.feature.periodization.data

enum class CardioPreference(val displayName: String) {
    NONE("Без кардио"),
    LOW("Минимальное"),
    MODERATE("Умеренное"),
    HIGH("Интенсивное")
}
