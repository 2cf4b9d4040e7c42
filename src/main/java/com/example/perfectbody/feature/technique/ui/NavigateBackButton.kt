/*
 * Provides a back-arrow icon button tinted PrimaryGreen that invokes the supplied onNavigateBack
 * callback when clicked.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun NavigateBackButton(
    onNavigateBack: () -> Unit
) {
    IconButton(onClick = onNavigateBack) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Go back",
            tint = PrimaryGreen
        )
    }
}
