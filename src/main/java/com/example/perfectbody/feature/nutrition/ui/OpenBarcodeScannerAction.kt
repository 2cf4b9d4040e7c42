/*
 * Switches from the add dialog to the barcode scanner by clearing the dialog flag and then setting
 * the scanner flag.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

internal class OpenBarcodeScannerAction(private val showAddDialog: MutableState<Boolean>, private val showBarcodeScanner: MutableState<Boolean>) : (() -> Unit) {
    override fun invoke() {
        showAddDialog.value = false
        showBarcodeScanner.value = true
    }
}
