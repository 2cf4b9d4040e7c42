/*
 * Sets the delete-confirmation flag to true, so any UI that reads that state can show the
 * confirmation.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class ShowDeleteConfirmationAction(
    private val showDeleteConfirmation: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirmation.value = true
    }
}
