/*
 * Runs a barcode lookup as a suspend block that receives a coroutine scope, then updates the
 * shared screen state holders from the outcome.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.nutrition.data.ProductSearchResult

import kotlinx.coroutines.CoroutineScope

// Looks up the scanned barcode; a found product is logged with 100 g, otherwise the result is kept for display.
private data class NutritionScreenBarcodeSearchEffect(
    val viewModel: NutritionViewModel,
    val barcode: String,
    val isSearching: MutableState<Boolean>,
    val showBarcodeScanner: MutableState<Boolean>,
    val selectedMealType: MutableState<MealType>,
    val searchResult: MutableState<ProductSearchResult?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        val barcodeResult = viewModel.searchProductByBarcode(barcode)
        // The searching and scanner flags are cleared before branching, so both outcomes end the
        // scan and hide the progress state.
        isSearching.value = false
        showBarcodeScanner.value = false
        // Any result other than Success, including a failure, is stored in searchResult for the
        // screen to show; a Success is used up here and leaves searchResult null.
        if (barcodeResult is ProductSearchResult.Success) {
            viewModel.addProductFromBarcode(barcodeResult, 100,
                    selectedMealType.value)
            searchResult.value = null
        } else {
            searchResult.value = barcodeResult
        }
    }
}
