package com.example.perfectbody.feature.health.data

import java.time.LocalDate

/**
 * Данные Health Connect за один день.
 */
data class DailyHealthData(
    val date: LocalDate = LocalDate.now(),
    val steps: Long = 0,
    val caloriesBurned: Double = 0.0,
    val distanceMeters: Double = 0.0,
    val sleepMinutes: Long = 0,
    val weightKg: Double? = null,
    val heartRateAvg: Long? = null
)
