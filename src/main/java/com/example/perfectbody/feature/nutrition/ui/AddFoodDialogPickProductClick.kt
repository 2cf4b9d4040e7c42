/*
 * Click handler for one product row. It selects that product, copies its name into the search
 * field and prefills grams from its servingGrams.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity

internal class AddFoodDialogPickProductClick(
    private val product: FoodProductEntity,
    private val selectedProduct: MutableState<FoodProductEntity?>,
    private val searchQuery: MutableState<String>,
    private val gramsInput: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selectedProduct.value = product
        // Writing searchQuery directly does not go through AddFoodDialogSearchChange, so the
        // selection just set stays in place.
        searchQuery.value = product.name
        gramsInput.value = product.servingGrams.toString()
    }
}
