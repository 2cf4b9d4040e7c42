/*
 * Top-bar action buttons for the periodization screen, read from the current PeriodizationUiState
 * each time they recompose. The export and evaluate buttons appear only when hasPlan is true,
 * while the reset button is always shown. Reset only raises the shared showResetDialog flag, so
 * whoever owns that state must show and dismiss the dialog.
 */
package com.example.perfectbody.feature.periodization.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.PeriodizationTopBarActions(
    uiState: State<PeriodizationUiState>,
    viewModel: PeriodizationViewModel,
    showResetDialog: MutableState<Boolean>
) {
    if (uiState.value.hasPlan) {
        // Disabled while isExporting is true, so it cannot be tapped again until that flag clears.
        IconButton(
            onClick = ExportProgramPdfLambda(viewModel),
            enabled = !uiState.value.isExporting,
            content = { ExportPdfIcon(uiState) }
        )
        IconButton(
            onClick = EvaluateProgressLambda(viewModel),
            content = {
                if (uiState.value.isEvaluating) {
                    // While isEvaluating is true a small spinner replaces the icon, but the button
                    // stays enabled.
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = AccentPurple,
                        strokeWidth = 2.dp
                    )
                } else {
                    Icon(Icons.Default.Analytics, contentDescription = "Оценить прогресс", tint = AccentPurple)
                }
            }
        )
    }
    // No contentDescription is given, so screen readers get no label for this button.
    IconButton(
        onClick = { showResetDialog.value = true },
        content = { Icon(Icons.Default.Refresh, contentDescription = null) })
}
