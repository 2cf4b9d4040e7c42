/*
 * Draws the single "Удалить" (delete) entry of a log entry's dropdown menu with a rounded delete
 * icon. Selecting it passes the entry's id to the delete callback and then hides the menu, both
 * through MealSectionDeleteLog.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.nutrition.data.DailyLogEntity

internal class MealSectionDeleteMenuItem(
    private val onDeleteLog: (Long) -> Unit,
    private val log: DailyLogEntity,
    private val showDeleteMenuState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        // A new MealSectionDeleteLog is built on each recomposition, so the click always uses the
        // callback, log and menu state this item currently holds.
        DropdownMenuItem(
            text = { Text("Удалить") },
            onClick = MealSectionDeleteLog(
                onDeleteLog = onDeleteLog,
                log = log,
                showDeleteMenuState = showDeleteMenuState,
            ),
            leadingIcon = { Icon(Icons.Rounded.Delete, contentDescription = null) },
        )
    }
}
