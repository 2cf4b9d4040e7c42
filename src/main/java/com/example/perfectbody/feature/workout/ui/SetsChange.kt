/*
 * Writes each sets text edit unchanged into the shared state, keeping empty or non-numeric text as
 * it was typed.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class SetsChange(
    setsState: MutableState<String>,
) : (String) -> Unit {

    private var setsDelegate: String by setsState

    override fun invoke(text: String) {
        setsDelegate = text
    }
}
