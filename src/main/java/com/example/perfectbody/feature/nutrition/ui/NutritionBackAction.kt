/*
 * Back action that asks the NavController to navigate up one level from the current destination.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.navigation.NavController

internal class NutritionBackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
