package com.example.perfectbody.feature.labresults.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

internal class LabResultsPickImage(
    private val imageLauncher: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {
  override fun invoke() {
    // Any image subtype; cancelling yields a null Uri.
    imageLauncher.launch("image/*")
  }
}
