/*
 * Callback that hides the reset dialog by writing false into the shared state flag it was given.
 */
package com.example.perfectbody.feature.periodization.ui

import androidx.compose.runtime.MutableState

internal class CloseResetDialogLambda(
    private val showResetDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showResetDialog.value = false
    }
}
