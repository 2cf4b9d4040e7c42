/*
 * Sets the shared selected meal type to the type this action was built with.
 */
package com.example.perfectbody.feature.nutrition.ui

import com.example.perfectbody.feature.nutrition.data.MealType

private class SelectMealTypeAction(
    private val type: MealType,
    private val selectedType: androidx.compose.runtime.MutableState<MealType>,
) : () -> Unit {
    override fun invoke() { selectedType.value = type }
}
