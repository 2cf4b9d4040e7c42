/*
 * Draws the screen's top app bar with a bold, fixed title and a menu button that passes taps to
 * onOpenDrawer. A transparent container lets the content behind the bar show through.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * TopAppBar belongs to the experimental Material 3 API, so this function has to opt in to use it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun screenTopBar(
    onOpenDrawer: () -> Unit
) {
    run {
        TopAppBar(
            title = {
                Text(text = "PerfectBody", fontWeight = FontWeight.ExtraBold)
            },
            navigationIcon = {
                IconButton(
                    onClick = onOpenDrawer
                ) {
                    Icon(imageVector = Icons.Default.Menu, contentDescription = "Menu")
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent
            )
        )
    }
}
