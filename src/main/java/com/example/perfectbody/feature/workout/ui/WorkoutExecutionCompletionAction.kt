/*
 * Returns a callback that clears the completion message, then pops one screen off the back stack.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.navigation.NavController

internal fun WorkoutExecutionCompletionAction(viewModel: WorkoutExecutionViewModel, navController: NavController): () -> Unit =
    {
        viewModel.dismissCompletionMessage()
        navController.popBackStack()
    }
