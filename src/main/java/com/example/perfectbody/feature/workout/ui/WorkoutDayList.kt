/*
 * Serves as the content lambda of a lazy list, emitting one WorkoutDayCard per day in the current
 * UI state. Each card's callbacks lead out of the list: to the shared dialog state, to the view
 * model for deletions, or to string navigation routes.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class WorkoutDayList(
    private val state: State<WorkoutDetailUiState>,
    private val showAddExerciseDialog: MutableState<Long?>,
    private val viewModel: WorkoutDetailViewModel,
    private val navController: NavController,
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyColumn: LazyListScope,
    ) {
        // The count and the indexing below both use this one list.
        val days = state.value.days
        lazyColumn.items(
            count = days.size,
            itemContent = { index: Int ->
                val exercises = days[index]

                WorkoutDayCard(
                    dayWithExercises = exercises,
                    onAddExerciseClick = { showAddExerciseDialog.value = exercises.day.id },
                    onDeleteDay = { viewModel.deleteDay(exercises.day.id) },
                    onDeleteExerciseRef = { it -> viewModel.deleteExerciseRef(it) },
                    onStartClick = { navController.navigate("workout_execution/${exercises.day.id}") },
                    onExerciseClick = { it ->
                        navController.navigate("exercise_technique_detail/$it")
                    }
                )
            }
        )

        // An extra empty entry follows the last day.
        lazyColumn.item { }
    }
}
