/*
 * Holds per-100 g energy and macronutrient values read by Gson from the JSON keys; any key missing
 * from the JSON leaves its field null.
 */
package com.example.perfectbody.feature.nutrition.data

import com.google.gson.annotations.SerializedName

data class Nutriments(
    @SerializedName("energy-kcal_100g") val energy_kcal_100g: Float?,
    @SerializedName("proteins_100g") val proteins_100g: Float?,
    @SerializedName("fat_100g") val fat_100g: Float?,
    @SerializedName("carbohydrates_100g") val carbohydrates_100g: Float?
)
