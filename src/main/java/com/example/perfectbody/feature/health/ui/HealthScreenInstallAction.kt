/*
 * Click handler that starts the view model's Health Connect install intent from the given context.
 */
package com.example.perfectbody.feature.health.ui

import android.content.Context

internal class HealthScreenInstallAction(
    private val context: Context,
    private val viewModel: HealthViewModel
) : () -> Unit {
    override fun invoke() {
        val intent = viewModel.getInstallIntent()
        context.startActivity(intent)
    }

}
