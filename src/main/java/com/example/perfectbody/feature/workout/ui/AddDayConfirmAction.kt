/*
 * Confirms a new day name by reading the shared name state each time it is invoked.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue

internal class AddDayConfirmAction(
    private val onConfirm: (String) -> Unit,
    nameState: MutableState<String>,
) : () -> Unit {

    private val nameDelegate: String by nameState

    override fun invoke() {
        // Empty or whitespace-only names do nothing; any other name is passed on untrimmed.
        if (nameDelegate.isNotBlank()) {
            onConfirm(nameDelegate)
        }
    }
}
