/*
 * Room relation result: a day row plus every ref whose dayId equals the day's id, each ref
 * carrying its exercise.
 */
package com.example.perfectbody.feature.workout.data

import androidx.room.Embedded
import androidx.room.Relation

data class WorkoutDayWithExercises(
    @Embedded val day: WorkoutDayEntity,
    @Relation(
        entity = WorkoutExerciseRef::class,
        parentColumn = "id",
        entityColumn = "dayId"
    )
    val exercises: List<WorkoutExerciseRefWithDetails>
)
