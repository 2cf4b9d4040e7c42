/*
 * Confirm action for the add-food dialog, which branches on isCreatingNew. In create mode it
 * submits the typed fields as a new product. Otherwise it logs the selected product with a gram
 * amount and the chosen MealType. Every value is read from the shared MutableState at click time,
 * so the result reflects the fields as they are at that moment.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity
import com.example.perfectbody.feature.nutrition.data.MealType

private class AddFoodDialogConfirmClick(
    private val onCreateProduct: (String, Int, Float, Float, Float) -> Unit,
    private val isCreatingNew: MutableState<Boolean>,
    private val newName: MutableState<String>,
    private val newCal: MutableState<String>,
    private val newProt: MutableState<String>,
    private val newFat: MutableState<String>,
    private val newCarb: MutableState<String>,
    private val selectedProduct: MutableState<FoodProductEntity?>,
    private val onAddLog: (Long, Int, MealType) -> Unit,
    private val gramsInput: MutableState<String>,
    private val selectedType: MutableState<MealType>,
) : () -> Unit {
    override fun invoke() {
        if (isCreatingNew.value) {
            // Blank or unparseable fields fall back to zero. For example, newCal "abc" is sent as
            // 0, and newProt "1,5" is sent as 0f because toFloatOrNull accepts only a dot as the
            // decimal separator.
            onCreateProduct(
                newName.value,
                newCal.value.toIntOrNull() ?: 0,
                newProt.value.toFloatOrNull() ?: 0f,
                newFat.value.toFloatOrNull() ?: 0f,
                newCarb.value.toFloatOrNull() ?: 0f,
            )
            // This returns the dialog to search mode after submitting. The typed field states are
            // not cleared here.
            isCreatingNew.value = false
        } else {
            // If no product is selected, the click does nothing.
            selectedProduct.value?.let { product ->
                onAddLog(
                    product.id,
                    gramsInput.value.toIntOrNull() ?: 100,
                    selectedType.value,
                )
            }
        }
    }
}
