/*
 * Fills the workout-execution list with an optional header, one card per exercise of the state's
 * day, and a footer holding the skip and finish buttons. Every card reads the shared
 * ExecutionUiState and sends its actions to the view model.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRefWithDetails

/**
 * The state's day must be non-null whenever this content runs, because the !! assertions throw
 * otherwise.
 */
internal fun WorkoutExecutionLazyColumnContent(
    state: State<ExecutionUiState>,
    viewModel: WorkoutExecutionViewModel,
    navController: NavController
): LazyListScope.() -> Unit =
    {
        if (!state.value.isWorkoutStarted) {
            // The header is shown only until the workout starts.
            item { WorkoutExecutionHeader(viewModel) }
        }

        val day = state.value.day!!

        items(day.exercises) { exerciseRef: WorkoutExerciseRefWithDetails ->
            // Position of this exercise in the current state's day
            val exIndex = state.value.day!!.exercises.indexOf(exerciseRef)
            // A card is current only after the workout has started and when its position equals
            // currentExerciseIndex. indexOf returns the first equal entry, so repeated refs share
            // one position.
            val isCurrentExercise = state.value.isWorkoutStarted && state.value.currentExerciseIndex == exIndex

            // Cards that are not current get set index -1 and phase IDLE, so they show no active
            // set.
            ExecutionExerciseCard(
                exerciseRef = exerciseRef,
                completedSets = state.value.completedSets,
                isCurrentExercise = isCurrentExercise,
                currentSetIndex = if (isCurrentExercise) state.value.currentSetIndex else -1,
                autoPhase = if (isCurrentExercise) state.value.autoPhase else AutoWorkoutPhase.IDLE,
                onToggleSet = workoutExecutionToggleSet(viewModel, exerciseRef),
                onSetTimerStart = { viewModel.startSetTimer() },
                onManualSetTimer = { setIndex -> viewModel.startManualSet(exIndex, setIndex) },
                onTechniqueClick = { techniqueId ->
                    navController.navigate("exercise_technique_detail/$techniqueId")
                }
            )
        }

        item {
            Spacer(Modifier.height(8.dp))
            // The skip button appears only while a started workout is in a non-IDLE auto phase.
            if (state.value.isWorkoutStarted && state.value.autoPhase != AutoWorkoutPhase.IDLE) {
                OutlinedButton(
                    onClick = { viewModel.skipCurrentPhase() },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    SkipStageButtonContent()
                }
                Spacer(Modifier.height(8.dp))
            }
            // Finishing completes the workout in the view model first, then leaves the screen.
            Button(
                onClick = {
                    viewModel.completeWorkout()
                    navController.popBackStack()
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4CAF50))
            ) {
                FinishTrainingButtonContent()
            }
        }
    }
