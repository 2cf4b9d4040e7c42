/*
 * Reopens the add dialog after a search, clearing the previous search result first so the dialog
 * starts without stale product data.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.nutrition.data.ProductSearchResult

private data class NutritionScreenSearchResetAction(
    val searchResult: MutableState<ProductSearchResult?>,
    val showAddDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        searchResult.value = null
        showAddDialog.value = true
    }
}
