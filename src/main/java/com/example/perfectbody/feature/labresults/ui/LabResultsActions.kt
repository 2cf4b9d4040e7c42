package com.example.perfectbody.feature.labresults.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Reads chatMessages inside invoke, so the bar recomposes when the list turns empty or non-empty.
 */
internal class LabResultsActions(
    private val chatMessages: State<List<DoctorChatMessage>>,
    private val viewModel: LabResultsViewModel
) {
  @Composable
  operator fun RowScope.invoke() {
    // The clear action is only offered once there is a conversation to clear.
    if (chatMessages.value.isNotEmpty()) {
      IconButton(
          onClick = LabResultsClearChat(viewModel),
          content = LabResultsScreenParts.clearChatIcon,
      )
    }
  }
}
