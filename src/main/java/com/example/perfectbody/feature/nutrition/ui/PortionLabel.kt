/*
 * Shows the portion-size label for the selected product and re-reads the shared selection state
 * each time it is composed.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.nutrition.data.FoodProductEntity

private class PortionLabel(private val selectedProduct: MutableState<FoodProductEntity?>) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val selected = this.selectedProduct.value
        // With no product selected the label falls back to 100 grams; a selected product with
        // servingGrams 250 shows "станд: 250г".
        Text(
            text = "Порция (грамм), станд: ${
                selected?.servingGrams ?: 100
            }г"
        )
    }
}
