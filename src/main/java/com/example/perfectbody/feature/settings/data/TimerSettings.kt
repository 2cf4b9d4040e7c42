/*
 * Three timer durations, defaulting to 10, 60 and 120, saved together.
 */
package com.example.perfectbody.feature.settings.data

data class TimerSettings(
    val preparationTime: Int = 10,
    val setDuration: Int = 60,
    val restTime: Int = 120
)
