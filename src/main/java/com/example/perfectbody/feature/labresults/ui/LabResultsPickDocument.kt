/*
 * Starts the file launcher with a MIME filter for plain text, PDF, and Word .doc and .docx files.
 * The picked URI, or null, reaches the launcher's result callback.
 */
package com.example.perfectbody.feature.labresults.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class LabResultsPickDocument(
    private val fileLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>
) : () -> Unit {
  override fun invoke() {
    fileLauncher.launch(
        arrayOf(
            "text/plain",
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"))
  }
}
