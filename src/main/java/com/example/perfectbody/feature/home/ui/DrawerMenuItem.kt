/*
 * Holds one drawer entry's title, vector icon and route string.
 */
package com.example.perfectbody.feature.home.ui

import androidx.compose.ui.graphics.vector.ImageVector

data class DrawerMenuItem(
    val title: String,
    val icon: ImageVector,
    val route: String,
)
