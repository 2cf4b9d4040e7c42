/*
 * Hides the add-measurement dialog by setting its shared visibility flag to false.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.runtime.MutableState

private class DismissAddDialog(
    private val showAddDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAddDialog.value = false
    }
}
