/*
 * Renders a row of filter chips, one per entry in daysOptions, tied to a shared integer state.
 * Tapping a chip writes its number into that state, and the chip matching the state is
 * highlighted.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// One filter chip per offered number of training days per week.
private class DaysChipsContent(
    private val daysOptions: List<Int>,
    private val selectedDays: MutableIntState,
) {
    @Composable
    fun invoke() {
        // Chips sit side by side with 6 dp gaps, top-aligned in a single row.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Selection is worked out by comparing each option with selectedDays. If the state
            // holds a number not in the list, no chip looks selected. For options 3, 4, 5 and
            // state 4, only the middle chip is highlighted.
            daysOptions.forEach { value ->
                FilterChip(
                    selected = selectedDays.intValue == value,
                    onClick = { selectedDays.intValue = value },
                    label = {
                        androidx.compose.material3.Text(
                            text = value.toString(),
                            fontWeight = FontWeight.Bold,
                        )
                    },
                    shape = RoundedCornerShape(12.dp),
                    colors = FilterChipDefaults.filterChipColors(
                        selectedContainerColor = Color(0xFF7B1FA2),
                        selectedLabelColor = Color.White,
                    ),
                )
            }
        }
    }
}
