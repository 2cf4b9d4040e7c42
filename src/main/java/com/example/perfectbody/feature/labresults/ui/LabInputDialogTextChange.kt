/*
 * A text-field change handler that writes each new value straight into the shared text state.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.runtime.MutableState

internal class LabInputDialogTextChange(private val textState: MutableState<String>) :
    (String) -> Unit {
  override fun invoke(text: String) {
    textState.value = text
  }
}
