/*
 * Zero-argument action that asks the view model to dismiss one recommendation, selected by its id.
 */
package com.example.perfectbody.feature.ai.ui

import com.example.perfectbody.feature.ai.data.AIRecommendationEntity

internal class DismissRecommendationAction(
    private val viewModel: AITrainerViewModel,
    private val recommendation: AIRecommendationEntity
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissRecommendation(recommendation.id)
    }
}
