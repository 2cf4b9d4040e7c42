/*
 * A no-argument callback that moves back one screen through navController.navigateUp.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.navigation.NavController

internal class NavigateUpAction(private val navController: NavController) : (() -> Unit) {
    override fun invoke() {
        navController.navigateUp()
    }
}
