/*
 * Handles the confirm click in one of two modes chosen by the shared isCreatingNew flag. In create
 * mode it parses the five new-product fields, passes them to onCreateProduct, leaves create mode
 * and clears the fields. Otherwise it logs the selected product through onAddLog with the grams
 * input and meal type. Every input is a MutableState read at click time, so the click acts on
 * whatever the other actions last wrote.
 */
package com.example.perfectbody.feature.nutrition.ui

import com.example.perfectbody.feature.nutrition.data.FoodProductEntity
import com.example.perfectbody.feature.nutrition.data.MealType

internal class ConfirmClickAction(
    private val onCreateProduct: (name: String, cal: Int, prot: Float, fat: Float, carb: Float) -> Unit,
    private val isCreatingNew: androidx.compose.runtime.MutableState<Boolean>,
    private val newName: androidx.compose.runtime.MutableState<String>,
    private val newCal: androidx.compose.runtime.MutableState<String>,
    private val newProt: androidx.compose.runtime.MutableState<String>,
    private val newFat: androidx.compose.runtime.MutableState<String>,
    private val newCarb: androidx.compose.runtime.MutableState<String>,
    private val selectedProduct: androidx.compose.runtime.MutableState<FoodProductEntity?>,
    private val onAddLog: (productId: Long, grams: Int, type: MealType) -> Unit,
    private val gramsInput: androidx.compose.runtime.MutableState<String>,
    private val selectedType: androidx.compose.runtime.MutableState<MealType>,
) : () -> Unit {
    override fun invoke() {
        if (isCreatingNew.value) {
            val name = newName.value
            // A blank or unparsable field becomes zero, so "12a" gives cal 0. The name is passed
            // as typed, even when empty.
            val cal  = newCal.value.toIntOrNull() ?: 0
            val prot = newProt.value.toFloatOrNull() ?: 0f
            val fat  = newFat.value.toFloatOrNull()  ?: 0f
            val carb = newCarb.value.toFloatOrNull() ?: 0f
            onCreateProduct(name, cal, prot, fat, carb)
            // The reset runs after the callback returns, so the next confirm starts in log mode
            // with empty fields.
            isCreatingNew.value = false
            newName.value = ""; newCal.value = ""; newProt.value = ""
            newFat.value = ""; newCarb.value = ""
        } else {
            val product = selectedProduct.value
            // With no product selected, the click does nothing.
            if (product != null) {
                // Grams fall back to 100 when the input is not an integer, so both "" and "150.5"
                // give 100.
                onAddLog(product.id, gramsInput.value.toIntOrNull() ?: 100, selectedType.value)
            }
        }
    }
}
