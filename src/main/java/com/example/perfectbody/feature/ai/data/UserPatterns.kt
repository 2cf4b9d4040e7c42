package com.example.perfectbody.feature.ai.data

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * User behavior patterns
 */
data class UserPatterns(
    val preferredDays: List<DayOfWeek>,  // Preferred workout days
    val preferredWorkoutTime: LocalTime?,       // Time of day they usually work out
    val averageWorkoutDuration: Int,
    val optimalRestBetweenWorkouts: Float,                 // Average days between workouts
    val consistencyScore: Float,                 // How consistent they are
    val completionRate: Float,                   // How often they complete workouts
    val skipReasons: List<SkipPattern>,
    val progressTrend: ProgressTrend,
    val plateauDetected: Boolean,               // Have they hit a plateau?
    val overtrainingRisk: OvertrainingRisk,
    val analysisDate: LocalDateTime
)
