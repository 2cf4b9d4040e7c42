/*
 * Click handler that reloads health data through the view model's refreshData.
 */
package com.example.perfectbody.feature.health.ui

internal class PermissionRefreshAction(
    private val viewModel: HealthViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.refreshData()
    }
}
