/*
 * Draws the floating add button that opens the measurement dialog by setting the shared visibility
 * flag to true, which the dismiss and save actions set back to false.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

internal class ProgressAddFabContent(
    private val showAddDialog: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FloatingActionButton(
            onClick = remember { { showAddDialog.value = true } },
            containerColor = Color(0xFF00C9A7),
            contentColor = Color.White
        ) {
            Icon(Icons.Default.Add, contentDescription = "Добавить замер")
        }
    }
}
