/*
 * Renders an icon button with a back arrow whose click calls navigateUp on the given NavController
 * through NavigateUpAction.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

// 顶部栏的返回按钮
internal class BackButtonContent(
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        // A new NavigateUpAction is built on each composition. The icon is given no content
        // description.
        IconButton(
            onClick = NavigateUpAction(navController),
            content = { Icon(Icons.Default.ArrowBack, contentDescription = null) }
        )
    }
}
