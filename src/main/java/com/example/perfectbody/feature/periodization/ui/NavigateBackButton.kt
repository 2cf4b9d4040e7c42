/*
 * Green back-arrow icon button whose click calls the given onNavigateBack directly. The icon's
 * content description is the Russian word for "back".
 */
package com.example.perfectbody.feature.periodization.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun NavigateBackButton(onNavigateBack: () -> Unit) = IconButton(onClick = onNavigateBack) {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Назад", tint = AccentGreen)
}
