/*
 * Adds a calendar icon button to a row, such as a top bar's actions, that sets the caller-owned
 * schedule dialog flag to true.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.ScheduleAction(
    showScheduleDialog: MutableState<Boolean>,
) {
    run {
        IconButton(onClick = { showScheduleDialog.value = true }
        ) {
            // The string is the content description read by screen readers.
            Icon(Icons.Default.DateRange, "Расписание")
        }
    }
}
