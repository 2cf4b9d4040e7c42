package com.example.perfectbody.feature.ai.data

/** One row of AITrainerDao.getWorkoutDaysDistribution: a weekday and its completed sessions. */
data class DayCountResult(
    val dayOfWeek: Int,
    val count: Int
)
