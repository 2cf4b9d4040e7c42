/*
 * A click handler that asks the view model to clear the chat.
 */
package com.example.perfectbody.feature.labresults.ui

internal class LabResultsClearChat(private val viewModel: LabResultsViewModel) : () -> Unit {
  override fun invoke() {
    viewModel.clearChat()
  }
}
