/*
 * Dismiss handler that sets the delete-confirmation flag to false without calling any delete
 * callback.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class HideDeleteConfirmationAction(
    private val showDeleteConfirmation: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirmation.value = false
    }
}
