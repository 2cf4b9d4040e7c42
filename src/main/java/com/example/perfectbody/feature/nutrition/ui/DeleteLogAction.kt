/*
 * A callback that passes a log id on to the view model's deleteLog.
 */
package com.example.perfectbody.feature.nutrition.ui

internal class DeleteLogAction(private val viewModel: NutritionViewModel) : ((Long) -> Unit) {
    override fun invoke(logId: Long) {
        viewModel.deleteLog(logId)
    }
}
