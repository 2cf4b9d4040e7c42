/*
 * A callback that stores which meal is being added to and then raises the add-dialog flag. Both
 * writes happen in one call.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.nutrition.data.MealType

internal class OpenAddDialogForMealAction(private val mealType: MealType, private val selectedMealType: MutableState<MealType>, private val showAddDialog: MutableState<Boolean>) : (() -> Unit) {
    override fun invoke() {
        selectedMealType.value = mealType
        showAddDialog.value = true
    }
}
