/*
 * A no-argument function object that navigates the given controller to the "goals" route.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.navigation.NavController

internal class NavigateToGoalsAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("goals")
    }
}
