package com.example.perfectbody.feature.nutrition.data

/**
 * The barcode is optional. The serving defaults to 100 grams when not given.
 */
data class FoodProductEntity(

    val id: Long = 0,

    val name: String,

    val calories: Int,
    val proteins: Float,
    val fats: Float,
    val carbs: Float,

    val barcode: String? = null,
    val defaultServingGrams: Int = 100
)
