/*
 * Navigation callback that opens the "workout_list" route each time a dashboard control invokes
 * it.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.navigation.NavController

internal class OpenWorkoutListAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("workout_list")
    }
}
