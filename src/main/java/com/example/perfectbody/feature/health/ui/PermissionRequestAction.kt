/*
 * Click handler that launches the view model's permission request intent with the given result
 * launcher.
 */
package com.example.perfectbody.feature.health.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

internal class PermissionRequestAction(
    private val permissionLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val viewModel: HealthViewModel
) : () -> Unit {

    override fun invoke() {
        // Any exception from building or launching the intent is swallowed.
        try {
            val intent = viewModel.getPermissionIntent()
            permissionLauncher.launch(intent)
        } catch (_: Exception) {
        }

    }
}
