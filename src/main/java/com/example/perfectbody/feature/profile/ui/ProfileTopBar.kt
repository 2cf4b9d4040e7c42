/*
 * Draws a title-less, transparent top bar whose only control is a back arrow that moves up the
 * supplied controller's navigation hierarchy.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

class ProfileTopBar(private val navController: NavController) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // The transparent container colour lets whatever lies behind the bar show through. The
        // null contentDescription means accessibility services read no label for the icon.
        TopAppBar(
            title = { },
            navigationIcon = {
                IconButton(
                    onClick = { navController.navigateUp() },
                    content = { Icon(Icons.Rounded.ArrowBack, contentDescription = null) }
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
        )
    }
}
