/*
 * Lookup outcome as one of four cases, so an exhaustive when covers found, not found, network
 * failure and other errors.
 */
package com.example.perfectbody.feature.nutrition.data

sealed class ProductSearchResult {
    data class Success(
        val name: String,
        val calories: Int,
        val proteins: Float,
        val fats: Float,
        val carbs: Float,
        val barcode: String
    ) : ProductSearchResult()

    object NotFound : ProductSearchResult()
    object NetworkError : ProductSearchResult()
    data class Error(val message: String) : ProductSearchResult()
}
