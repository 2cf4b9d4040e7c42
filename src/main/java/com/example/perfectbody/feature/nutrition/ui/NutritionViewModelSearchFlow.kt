/*
 * Feeds a collector with product search results for a query, forwarding every list that the chosen
 * flow emits.
 */
package com.example.perfectbody.feature.nutrition.ui

import com.example.perfectbody.feature.nutrition.data.FoodProductEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class NutritionViewModelSearchFlow(
    private val viewModel: NutritionViewModel,
) {

    suspend operator fun invoke(collector: FlowCollector<List<FoodProductEntity>>, query: String) {
        // A blank query yields an empty result without querying the database
        val flow = if (query.isBlank()) {
            flowOf(emptyList())
        } else {
            viewModel.nutritionDao.searchProducts(query)
        }
        // emitAll suspends while the chosen flow keeps emitting, so this call returns only once
        // that flow completes.
        collector.emitAll(flow)
    }
}
