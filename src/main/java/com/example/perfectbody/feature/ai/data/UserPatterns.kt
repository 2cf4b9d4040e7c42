package com.example.perfectbody.feature.ai.data

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * User behavior patterns
 */
data class UserPatterns(
    val preferredWorkoutDays: List<DayOfWeek>,  // Preferred workout days
    val preferredWorkoutTime: LocalTime?,       // Time of day they usually work out
    val averageWorkoutDuration: Int,
    val averageRestDays: Float,                  // Average days between workouts
    val consistencyScore: Float,                 // How consistent they are
    val completionRate: Float,                   // How often they complete workouts
    val skipPatterns: List<SkipPattern>,
    val progressTrend: ProgressTrend,
    val plateauDetected: Boolean,               // Have they hit a plateau?
    val overtrainingRisk: OvertrainingRisk,
    val lastAnalyzed: LocalDateTime
)
