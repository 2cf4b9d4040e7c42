/*
 * Room row for one logged set, indexed on exerciseId and date, the columns most ExerciseSetDao
 * queries filter on.
 */
package com.example.perfectbody.feature.workout.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.LocalDateTime

@Entity(
    tableName = "exercise_sets",
    indices = [
        Index("exerciseId"),
        Index("date")
    ]
)
/**
 * createdAt defaults to construction time, and getLastSet picks the newest row by it; rpe and
 * notes may be null.
 */
data class ExerciseSetRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val exerciseId: Long,
    val exerciseName: String,
    val date: LocalDate,
    val setNumber: Int,
    val weight: Double,
    val reps: Int,
    val rpe: Int? = null, // Rate of Perceived Exertion
    val notes: String? = null,
    val createdAt: LocalDateTime = LocalDateTime.now()
)
