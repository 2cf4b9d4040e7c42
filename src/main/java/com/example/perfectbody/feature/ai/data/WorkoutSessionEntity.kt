/*
 * Room entity for one workout session in the workout_sessions table, holding the plan and day it
 * came from, its timing, exercise totals, the mood, energy and sleep inputs, and whether it was
 * completed or skipped.
 */
package com.example.perfectbody.feature.ai.data

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDateTime

/**
 * Leaving id at 0 lets Room generate it on insert, while endTime, sleepQuality and skipReason may
 * stay null.
 */
@Entity(tableName = "workout_sessions")
data class WorkoutSessionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,

    val workoutPlanId: Long,
    val workoutDayId: Long,
    val workoutName: String,

    val startTime: LocalDateTime,
    val endTime: LocalDateTime? = null,
    val durationMinutes: Int = 0,

    val exercisesCompleted: Int = 0,
    val totalExercises: Int = 0,
    val totalSets: Int = 0,
    val totalReps: Int = 0,
    val estimatedCalories: Int = 0,

    // AI Adaptations
    val userMood: UserMood = UserMood.NORMAL,
    val energyLevel: EnergyLevel = EnergyLevel.MEDIUM,
    val sleepQuality: SleepQuality? = null,

    // Status
    val wasCompleted: Boolean = false,
    val wasSkipped: Boolean = false,
    val skipReason: String? = null
)
