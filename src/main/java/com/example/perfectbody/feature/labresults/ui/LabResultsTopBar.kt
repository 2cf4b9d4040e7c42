/*
 * Builds the lab results top app bar on a transparent background. It has a back button wired to
 * the navigate-back callback and a clear-chat action that appears only while chat messages exist.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
internal class LabResultsTopBar(
    private val onNavigateBack: () -> Unit,
    private val chatMessages: State<List<DoctorChatMessage>>,
    private val viewModel: LabResultsViewModel
) : @Composable
    () -> Unit {
  // New navigation and action helpers are created on each recomposition. They hold only
  // references, with no state of their own.
  @Composable
  override fun invoke() {
    TopAppBar(
        title = LabResultsScreenParts.title,
        navigationIcon = { LabResultsNavigationIcon(onNavigateBack)() },
        actions = { with(LabResultsActions(chatMessages, viewModel)) { invoke() } },
        colors =
            androidx.compose.material3.TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent),
    )
  }
}
