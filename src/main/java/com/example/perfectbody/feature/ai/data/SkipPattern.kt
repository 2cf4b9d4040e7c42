/*
 * Pairs a weekday with its miss probability and an optional usual reason.
 */
package com.example.perfectbody.feature.ai.data

import java.time.DayOfWeek

data class SkipPattern(
    val day: DayOfWeek,
    val missProbability: Float,
    val commonReason: String?
)
