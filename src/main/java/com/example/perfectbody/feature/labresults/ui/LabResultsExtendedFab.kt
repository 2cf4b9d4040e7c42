/*
 * Draws the floating button that opens the lab input dialog. It is a rounded, accent-coloured
 * extended button with white content, and its click sets the shared dialog flag to true.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class LabResultsExtendedFab(private val showInputDialog: MutableState<Boolean>) {
  @Composable
  operator fun AnimatedVisibilityScope.invoke() {
    val accentBlue = LabAccentBlue
    val shape = androidx.compose.foundation.shape.RoundedCornerShape(16.dp)
    // Remembered without keys, so the handler built at first composition, and the state it
    // captured, is reused on every recomposition.
    val onClick = remember { LabResultsShowDialogClick(showInputDialog) }
    ExtendedFloatingActionButton(
        onClick = onClick,
        shape = shape,
        containerColor = accentBlue,
        contentColor = Color.White,
        content = LabResultsScreenParts.enterResultsFabContent,
    )
  }
}
