/*
 * Sends the dialog's current title and text, read at click time rather than at construction, to
 * the submit callback along with the fixed source.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.labresults.data.LabResultSource

internal class LabInputDialogSubmit(
    private val onSubmit: (String, String, LabResultSource) -> Unit,
    private val source: LabResultSource,
    private val titleState: MutableState<String>,
    private val textState: MutableState<String>
) : () -> Unit {
  override fun invoke() {
    onSubmit(titleState.value, textState.value, source)
  }
}
