/*
 * Draws a back-arrow icon button that calls onNavigateBack when tapped; the auto-mirrored arrow
 * flips in right-to-left layouts, and the content description gives screen readers a label.
 */
package com.example.perfectbody.feature.subscription.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun NavigationIconContent(onNavigateBack: () -> Unit) {
    IconButton(onClick = onNavigateBack) {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Назад"
        )
    }
}
