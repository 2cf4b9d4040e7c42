/*
 * Turns user-entered nutrition values into a food product entity and writes it through the view
 * model's nutrition DAO. Creating this object stores nothing; only calling the suspend invoke
 * operator performs the insert.
 */
package com.example.perfectbody.feature.nutrition.ui

import com.example.perfectbody.feature.nutrition.data.FoodProductEntity

internal class NutritionViewModelCreateProduct(
    private val viewModel: NutritionViewModel,
    private val name: String,
    private val calories: Int,
    private val protein: Float,
    private val fat: Float,
    private val carbs: Float,
) {

    suspend operator fun invoke() {
        val newProduct = FoodProductEntity(
            name = name,
            calories = calories,
            proteins = protein,
            fats = fat,
            carbs = carbs
        )
        viewModel.nutritionDao.insertProduct(newProduct)
    }
}
