/*
 * Composable content that shows a back-arrow icon button which calls onNavigateBack when tapped.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

private class NavigationIconContent(
    private val onNavigateBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = onNavigateBack,
            content = {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        )
    }
}
