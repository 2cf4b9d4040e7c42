/*
 * Wraps a SnackbarHost bound to the given SnackbarHostState, so messages shown through that state
 * appear wherever this composable is placed.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

// 页面的 Snackbar 宿主
internal class SnackbarContent(
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke() {
        SnackbarHost(hostState = snackbarHostState)
    }
}
