/*
 * Shows the current week of the active mesocycle as a small label colored by the mesocycle type.
 */
package com.example.perfectbody.feature.periodization.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.periodization.data.MesocycleEntity
import com.example.perfectbody.feature.periodization.data.PlanOverview

@Composable
internal fun PhaseProgressLabel(
    overview: PlanOverview,
    currentMeso: MesocycleEntity
) {
    val currentMicrocycle = overview.currentMicrocycle
    // With no current microcycle the week falls back to 1, so a four-week meso reads "Неделя 1/4";
    // the week is not clamped to durationWeeks.
    val label = "Неделя " + (currentMicrocycle?.weekNumber ?: 1) + "/" + currentMeso.durationWeeks
    Text(
        text = label,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        color = getMesoColor(currentMeso.type),
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium
    )
}
