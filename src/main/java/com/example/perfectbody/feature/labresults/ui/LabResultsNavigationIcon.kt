/*
 * The top bar back button is an icon button that calls the supplied navigate-back callback
 * directly when clicked.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class LabResultsNavigationIcon(private val onNavigateBack: () -> Unit) : @Composable
    () -> Unit {
  @Composable
  override fun invoke() {
    IconButton(
        onClick = onNavigateBack,
        content = LabResultsScreenParts.backIcon,
    )
  }
}
