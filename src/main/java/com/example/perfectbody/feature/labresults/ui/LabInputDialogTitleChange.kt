/*
 * A title-field change handler that overwrites the shared title state with each new value.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.runtime.MutableState

internal class LabInputDialogTitleChange(private val titleState: MutableState<String>) :
    (String) -> Unit {
  override fun invoke(text: String) {
    titleState.value = text
  }
}
