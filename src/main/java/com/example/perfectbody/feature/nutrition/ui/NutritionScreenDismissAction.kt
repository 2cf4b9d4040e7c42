/*
 * Cancels the add dialog: it hides the dialog and drops any pending search result, the same reset
 * the add action does but without logging anything.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.nutrition.data.ProductSearchResult

private data class NutritionScreenDismissAction(
    val showAddDialog: MutableState<Boolean>,
    val searchResult: MutableState<ProductSearchResult?>
) : Function0<Unit> {
    override fun invoke() {
        showAddDialog.value = false
        searchResult.value = null
    }
}
