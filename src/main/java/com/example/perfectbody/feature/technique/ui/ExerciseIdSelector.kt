/*
 * Defines a stateless function object that returns an exercise's id, the same mapping as
 * ExerciseIdKeySelector.
 */
package com.example.perfectbody.feature.technique.ui

import com.example.perfectbody.feature.technique.data.ExerciseTechnique

private object ExerciseIdSelector : (ExerciseTechnique) -> String {
    override fun invoke(exercise: ExerciseTechnique) = exercise.id
}
