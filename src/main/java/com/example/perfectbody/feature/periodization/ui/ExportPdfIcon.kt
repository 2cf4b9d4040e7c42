/*
 * Draws the icon for the export action. While the UI state reports an export in progress, it shows
 * a small green spinner; otherwise it shows a green PDF icon.
 */
package com.example.perfectbody.feature.periodization.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ExportPdfIcon(uiState: State<PeriodizationUiState>) {
    // The state is read during composition, so the icon redraws when isExporting changes.
    if (uiState.value.isExporting) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = AccentGreen,
            strokeWidth = 2.dp,
        )
    } else {
        Icon(Icons.Default.PictureAsPdf, "Экспорт PDF", tint = AccentGreen)
    }
}
