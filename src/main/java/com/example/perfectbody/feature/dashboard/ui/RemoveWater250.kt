/*
 * Callback that removes a fixed amount of 250 water through the view model.
 */
package com.example.perfectbody.feature.dashboard.ui

internal class RemoveWater250(
    private val viewModel: DashboardViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.removeWater(250)
    }
}
