/*
 * One product object from the barcode reply, filled by Gson from the JSON keys.
 */
package com.example.perfectbody.feature.nutrition.data

import com.google.gson.annotations.SerializedName

/**
 * Either name may be absent, so a caller must fall back between product_name_ru and product_name.
 */
data class ProductData(
    @SerializedName("product_name") val product_name: String?,
    @SerializedName("product_name_ru") val product_name_ru: String?, // ✅ Русское название
    @SerializedName("brands") val brands: String?,
    @SerializedName("code") val code: String,
    @SerializedName("nutriments") val nutriments: Nutriments?
)
