/*
 * Defines a stateless function object that maps an exercise to its id string.
 */
package com.example.perfectbody.feature.technique.ui

import com.example.perfectbody.feature.technique.data.ExerciseTechnique

private object ExerciseIdKeySelector : (ExerciseTechnique) -> String {
    override fun invoke(exercise: ExerciseTechnique) = exercise.id
}
