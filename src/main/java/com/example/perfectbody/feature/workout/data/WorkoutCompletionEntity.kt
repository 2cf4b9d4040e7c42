/*
 * A Room row in workout_completions that records one finished workout on a date. An id of 0 lets
 * Room assign the key, and completedAt defaults to creation time in epoch milliseconds.
 */
package com.example.perfectbody.feature.workout.data

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDate

@Entity(tableName = "workout_completions")
data class WorkoutCompletionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val date: LocalDate,
    val workoutDayId: Long? = null,
    val workoutDayName: String? = null,
    val durationMinutes: Int = 0,
    val completedAt: Long = System.currentTimeMillis()
)
