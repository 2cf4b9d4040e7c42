/*
 * Pairs a ref with the exercise row whose id equals the ref's exerciseId. WorkoutDayWithExercises
 * nests this type.
 */
package com.example.perfectbody.feature.workout.data

import androidx.room.Embedded
import androidx.room.Relation

data class WorkoutExerciseRefWithDetails(
    @Embedded val ref: WorkoutExerciseRef,
    @Relation(
        parentColumn = "exerciseId",
        entityColumn = "id"
    )
    val exercise: ExerciseEntity
)
