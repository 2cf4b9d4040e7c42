/*
 * Defines a click handler object that opens an exercise's detail by passing the exercise's id to
 * the navigation callback.
 */
package com.example.perfectbody.feature.technique.ui

import com.example.perfectbody.feature.technique.data.ExerciseTechnique

internal class OpenExerciseDetailAction(
    private val onNavigateToDetail: (String) -> Unit,
    private val exercise: ExerciseTechnique,
) : () -> Unit {
    override fun invoke() = onNavigateToDetail(exercise.id)
}
