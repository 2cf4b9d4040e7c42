/*
 * Restarts barcode scanning by discarding any previous search result before reopening the scanner,
 * so a stale result is not shown alongside it.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.nutrition.data.ProductSearchResult

private data class NutritionScreenBarcodeResetAction(
    val searchResult: MutableState<ProductSearchResult?>,
    val showBarcodeScanner: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        searchResult.value = null
        showBarcodeScanner.value = true
    }
}
