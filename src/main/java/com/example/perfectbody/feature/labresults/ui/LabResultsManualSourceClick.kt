/*
 * The click handler for manual entry marks the source as manual and then opens the input dialog.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.labresults.data.LabResultSource

internal class LabResultsManualSourceClick(
    private val fileSource: MutableState<LabResultSource?>,
    private val showInputDialog: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    // Overwrites any source chosen earlier, such as a file, with manual.
    fileSource.value = LabResultSource.MANUAL
    showInputDialog.value = true
  }
}
