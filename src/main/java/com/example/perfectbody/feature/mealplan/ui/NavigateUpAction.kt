/*
 * Wraps NavController.navigateUp in a plain no-argument function object, so it can be passed
 * directly as a click handler.
 */
package com.example.perfectbody.feature.mealplan.ui

import androidx.navigation.NavController

internal class NavigateUpAction(
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
