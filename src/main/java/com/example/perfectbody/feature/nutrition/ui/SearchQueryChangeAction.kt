/*
 * Updates the shared search text as the user types and drops any selected product.
 */
package com.example.perfectbody.feature.nutrition.ui

import com.example.perfectbody.feature.nutrition.data.FoodProductEntity

private class SearchQueryChangeAction(
    private val searchQuery: androidx.compose.runtime.MutableState<String>,
    private val selectedProduct: androidx.compose.runtime.MutableState<FoodProductEntity?>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        searchQuery.value = value
        // After this, confirm in log mode does nothing until a product is picked again.
        selectedProduct.value = null
    }
}
