/*
 * Draws the content of a row for the chosen date: a calendar icon, an 8 dp gap and the formatted
 * date. The date state is read during composition, so a new value set by the picker confirm action
 * recomposes the label.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarToday
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

private class SelectedDateLabel(private val selectedDate: MutableState<LocalDate>) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // A null description marks the icon as decorative, so accessibility services skip it.
        Icon(Icons.Rounded.CalendarToday, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        // The date shows as a two-digit day, the full month name in the Russian locale and a
        // four-digit year.
        Text(
            selectedDate.value.format(
                DateTimeFormatter.ofPattern("dd MMMM yyyy", Locale("ru"))
            )
        )
    }
}
