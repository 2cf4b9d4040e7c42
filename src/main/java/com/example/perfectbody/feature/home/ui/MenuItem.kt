/*
 * Like DrawerMenuItem, pairs a title, icon and route, adding start and end colors.
 */
package com.example.perfectbody.feature.home.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class MenuItem(
    val title: String,
    val icon: ImageVector,
    val route: String,
    val colorStart: Color,
    val colorEnd: Color,
)
