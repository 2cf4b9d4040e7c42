/*
 * Builds the top bar's navigation slot as a composable lambda that holds a back-arrow button.
 */
package com.example.perfectbody.feature.health.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

// Top bar navigation icon: navigates back.
internal fun healthScreenNavigationIcon(
    navController: NavController
): @Composable () -> Unit = {
    IconButton(onClick = { navController.popBackStack() }) {
        // The auto-mirrored arrow flips in right-to-left layouts. popBackStack pops the current
        // destination off the given NavController.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Назад"
        )
    }
}
