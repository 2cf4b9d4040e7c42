/*
 * Draws a Material 3 top app bar titled "Progress Photos", with a transparent container and a back
 * button in the navigation slot. The same NavController is handed to BackButtonContent, whose
 * click navigates up.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

// 透明背景的顶部栏
internal class TopBarContent(
    private val navController: NavController
) {
    /**
     * The opt-in is needed because TopAppBar is marked experimental in Material 3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Only the container color is overridden; the other colors keep the topAppBarColors
        // defaults.
        TopAppBar(
            title = { Text("Progress Photos") },
            navigationIcon = { BackButtonContent(navController)() },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent
            )
        )
    }
}
