/*
 * Renders the quick actions card and passes the navigation controller through, so the card itself
 * picks its destinations.
 */
package com.example.perfectbody.feature.dashboard.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class QuickActionsItem(
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        QuickActionsCard(navController = navController)
    }
}
