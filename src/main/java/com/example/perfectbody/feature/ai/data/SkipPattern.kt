package com.example.perfectbody.feature.ai.data

import java.time.DayOfWeek

/**
 * Skip statistic for one weekday. commonReason may be null.
 */
data class SkipPattern(
    val dayOfWeek: DayOfWeek,
    val skipRate: Float,
    val commonReason: String?
)
