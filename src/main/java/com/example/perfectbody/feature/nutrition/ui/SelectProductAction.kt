/*
 * Picks a product, copies its name into the search text and prefills the grams field.
 */
package com.example.perfectbody.feature.nutrition.ui

import com.example.perfectbody.feature.nutrition.data.FoodProductEntity

internal class SelectProductAction(
    private val product: FoodProductEntity,
    private val selectedProduct: androidx.compose.runtime.MutableState<FoodProductEntity?>,
    private val searchQuery: androidx.compose.runtime.MutableState<String>,
    private val gramsInput: androidx.compose.runtime.MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selectedProduct.value = product
        searchQuery.value = product.name
        // A serving of 250 becomes "250", and ConfirmClickAction parses it back to an integer.
        gramsInput.value = product.servingGrams.toString()
    }
}
