/*
 * Search-field callback that stores the query.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity

private class AddFoodDialogSearchChange(
    private val searchQuery: MutableState<String>,
    private val selectedProduct: MutableState<FoodProductEntity?>,
) : (String) -> Unit {
    override fun invoke(query: String) {
        searchQuery.value = query
        // Any edit clears the selection, so confirm logs nothing until a product is picked again.
        selectedProduct.value = null
    }
}
