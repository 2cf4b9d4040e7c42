/*
 * Holds an exercise id with its name, as listed by the DAO.
 */
package com.example.perfectbody.feature.workout.data

data class TrackedExercise(
    val exerciseId: Long,
    val exerciseName: String
)
