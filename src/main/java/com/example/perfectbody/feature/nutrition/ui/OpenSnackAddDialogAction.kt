/*
 * The floating button's callback. It sets the selected meal to SNACK, replacing any earlier
 * choice, and then opens the add dialog.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.nutrition.data.MealType

internal class OpenSnackAddDialogAction(private val selectedMealType: MutableState<MealType>, private val showAddDialog: MutableState<Boolean>) : (() -> Unit) {
    override fun invoke() {
        selectedMealType.value = MealType.SNACK
        showAddDialog.value = true
    }
}
