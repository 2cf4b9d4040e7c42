/*
 * Renders the top-bar back arrow, whose click handler is a BackNavigationLambda built from the
 * keyboard controller, focus manager, back callback and both search states. The handler receives
 * the same MutableState instances the caller holds, not snapshots of their values.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * keyboardController is nullable and is forwarded to the handler as it is.
 */
internal class NavigationIconContent(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onNavigateBack: () -> Unit,
    private val isSearchActive: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // A new handler object is created on each recomposition, capturing the constructor values
        // at that time.
        IconButton(
            onClick = BackNavigationLambda(
                keyboardController = keyboardController,
                focusManager = focusManager,
                onNavigateBack = onNavigateBack,
                isSearchActive = isSearchActive,
                searchQuery = searchQuery
            )
        ) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Назад",
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
