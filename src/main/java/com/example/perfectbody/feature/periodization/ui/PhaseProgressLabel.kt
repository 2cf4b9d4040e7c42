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
    // With no current microcycle the week falls back to 1. Example: weekNumber 3 and durationWeeks
    // 6 give "Неделя 3/6".
    val label = "Неделя " + (currentMicrocycle?.weekNumber ?: 1) + "/" + currentMeso.durationWeeks
    val modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
    // Text color follows the mesocycle type, so the label matches that phase's color.
    val color = getMesoColor(currentMeso.type)
    val fontWeight = FontWeight.Medium
    Text(
        text = label,
        modifier = modifier,
        color = color,
        fontSize = 13.sp,
        fontWeight = fontWeight
    )
}
