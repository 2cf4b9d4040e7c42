package com.example.perfectbody.feature.ai.data

/** Energy level the user reports before a workout; stored by name in workout_sessions. */
enum class EnergyLevel {
    LOW,
    MEDIUM
}
