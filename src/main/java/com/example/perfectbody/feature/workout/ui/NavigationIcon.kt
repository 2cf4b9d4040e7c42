/*
 * Shows a back-arrow icon button that moves up one level in the navigation hierarchy when tapped.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
internal fun NavigationIcon(
    navController: NavController,
) {
    run {
        IconButton(onClick = { navController.navigateUp() }) {
            // The auto-mirrored arrow flips in right-to-left layouts.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Назад")
        }
    }
}
