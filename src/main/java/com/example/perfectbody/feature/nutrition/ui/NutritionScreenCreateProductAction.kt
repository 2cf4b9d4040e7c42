/*
 * Forwards the five fields of a new-product form, unchanged and in the same order, to the view
 * model's createProduct.
 */
package com.example.perfectbody.feature.nutrition.ui

private data class NutritionScreenCreateProductAction(val viewModel: NutritionViewModel) : Function5<String, Int, Float, Float, Float,
        Unit> {
    override fun invoke(
        name: String,
        calories: Int,
        protein: Float,
        fats: Float,
        carbs: Float
    ) {
        viewModel.createProduct(name, calories, protein, fats, carbs)
    }
}
