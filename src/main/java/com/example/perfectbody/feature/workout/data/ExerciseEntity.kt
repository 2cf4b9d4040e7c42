/*
 * Room row for the exercises table; an id of 0 lets Room generate the key on insert.
 */
package com.example.perfectbody.feature.workout.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "exercises")
data class ExerciseEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val muscleGroup: String,
    val type: String = "REPS",
    val isCustom: Boolean = false
)
