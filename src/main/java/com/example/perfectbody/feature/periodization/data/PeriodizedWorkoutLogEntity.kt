package com.example.perfectbody.feature.periodization.data

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * One logged set. completedAt defaults to when this object is built, and estimated1RM stays 0
 * unless supplied.
 */
data class PeriodizedWorkoutLogEntity(
    val id: Long = 0,
    val periodizedExerciseId: Long,
    val microcycleId: Long,
    val exerciseId: Long,
    val date: LocalDate,
    val setNumber: Int,
    val actualWeight: Float,
    val actualReps: Int,
    val rpe: Int? = null,
    val wasTargetMet: Boolean = false,
    val estimated1RM: Float = 0f,
    val notes: String? = null,
    val completedAt: LocalDateTime = LocalDateTime.now()
)
