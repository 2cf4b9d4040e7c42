/*
 * Navigation callback that opens the "meal_plan" route when a dashboard control invokes it.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.navigation.NavController

internal class OpenMealPlanAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("meal_plan")
    }
}
