/*
 * A no-argument function object that navigates the given controller to the "workout_list" route.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.navigation.NavController

internal class NavigateToWorkoutListAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("workout_list")
    }
}
