/*
 * Shows an extended floating action button in the theme's primary colour that only sets the
 * caller-owned dialog flag to true, leaving the dialog and its dismissal to whoever reads that
 * flag.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun AnimatedVisibilityScope.AddDayButton(
    showAddDayDialog: MutableState<Boolean>,
) {
    run {
        ExtendedFloatingActionButton(
            onClick = { showAddDayDialog.value = true },
            containerColor = MaterialTheme.colorScheme.primary
        ) {
            // The string is the icon's content description for accessibility, and the Text gives
            // the visible label.
            Icon(Icons.Default.Add, "Добавить день")
            Text("Новый день")
        }
    }
}
