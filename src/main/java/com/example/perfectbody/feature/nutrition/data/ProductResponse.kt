/*
 * Top-level barcode reply: a numeric status and the product, which is null when the reply has
 * none.
 */
package com.example.perfectbody.feature.nutrition.data

import com.google.gson.annotations.SerializedName

data class ProductResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("product") val product: ProductData?
)
