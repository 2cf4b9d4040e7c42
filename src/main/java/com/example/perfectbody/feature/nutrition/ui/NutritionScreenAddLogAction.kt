/*
 * Handles confirming the add-food dialog: it records a log entry through the view model, then
 * closes the dialog and clears the pending search result so the next open starts empty.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.nutrition.data.ProductSearchResult

private data class NutritionScreenAddLogAction(
    val viewModel: NutritionViewModel,
    val showAddDialog: MutableState<Boolean>,
    val searchResult: MutableState<ProductSearchResult?>
) : Function3<Long, Int, MealType, Unit> {
    override fun invoke(
        productId: Long,
        grams: Int,
        mealType: MealType
    ) {
        // The argument order differs from invoke: the meal type comes first here.
        viewModel.addLog(mealType, productId, grams)
        showAddDialog.value = false
        searchResult.value = null
    }
}
