/*
 * Top bar click handler that reloads data through the view model's refreshData.
 */
package com.example.perfectbody.feature.health.ui

internal class TopBarRefreshAction(
    private val viewModel: HealthViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshData()
    }
}
