/*
 * Confirm handler for profile deletion that first clears the confirmation flag and then calls
 * onDelete.
 */
package com.example.perfectbody.feature.social.ui

import androidx.compose.runtime.MutableState

internal class DeleteProfileAction(
    private val onDelete: () -> Unit,
    private val showDeleteConfirmation: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirmation.value = false
        onDelete()
    }
}
