/*
 * Places a snackbar host tied to the caller's state, which displays whatever that same state's
 * showSnackbar calls request.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

class ProfileSnackbarHost(private val snackbarHostState: SnackbarHostState) {
    @Composable
    operator fun invoke() {
        SnackbarHost(hostState = snackbarHostState)
    }
}
