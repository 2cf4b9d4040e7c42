/*
 * Room row for one logged set of an exercise in a microcycle, storing the actual weight and reps,
 * an optional RPE, a target-met flag and an estimated one-rep max.
 */
package com.example.perfectbody.feature.periodization.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Index

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * No foreign keys are declared here, and completedAt defaults to the moment the object is built,
 * not when it is inserted.
 */
@Entity(tableName = "periodized_workout_logs", indices = [Index("microcycleId"), Index("exerciseId"), Index("date")])
data class PeriodizedWorkoutLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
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
