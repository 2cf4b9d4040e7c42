/*
 * Links a day to a catalog exercise through dayId and exerciseId, storing the target sets, reps
 * and weight for that day.
 */
package com.example.perfectbody.feature.workout.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "workout_exercise_ref")
data class WorkoutExerciseRef(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val dayId: Long,
    val exerciseId: Long,
    val targetSets: Int,
    val targetReps: Int,
    val targetWeight: Float
)
