/*
 * A click handler that opens the lab input dialog by setting its shared visibility flag.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.runtime.MutableState

internal class LabResultsShowDialogClick(private val showInputDialog: MutableState<Boolean>) :
    () -> Unit {
  override fun invoke() {
    showInputDialog.value = true
  }
}
