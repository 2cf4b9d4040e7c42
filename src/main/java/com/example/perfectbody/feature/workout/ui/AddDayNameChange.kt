/*
 * Writes each text edit directly into the shared name state, so anything reading that state sees
 * the latest typed text.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class AddDayNameChange(
    nameState: MutableState<String>,
) : (String) -> Unit {

    private var nameDelegate: String by nameState

    override fun invoke(text: String) {
        nameDelegate = text
    }
}
