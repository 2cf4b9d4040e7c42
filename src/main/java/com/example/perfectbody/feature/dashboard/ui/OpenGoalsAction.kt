/*
 * Navigation callback that opens the "goals" route when a dashboard control invokes it.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.navigation.NavController

internal class OpenGoalsAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("goals")
    }
}
