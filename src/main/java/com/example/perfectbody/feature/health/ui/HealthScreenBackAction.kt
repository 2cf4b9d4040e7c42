/*
 * Returns a callback that pops the navigation back stack and discards the boolean result.
 */
package com.example.perfectbody.feature.health.ui

import androidx.navigation.NavController

internal fun HealthScreenBackAction(navController: NavController): () -> Unit = {
    navController.popBackStack()
}
