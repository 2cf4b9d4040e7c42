/*
 * Lays out one full-width row with two equally weighted metric cards for a day's distance and
 * sleep, 12dp apart and top-aligned. Each card gets a display value and a progress fraction
 * clamped to 0..1.
 */
package com.example.perfectbody.feature.health.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bedtime
import androidx.compose.material.icons.rounded.Route
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.perfectbody.feature.health.data.DailyHealthData

import kotlin.ranges.coerceIn

@Composable
internal fun LazyItemScope.HealthDataContentActivityItem(data: DailyHealthData) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Distance is shown in kilometres to one decimal using the default locale's separator.
        // Progress is measured against 5 km, so 2500 m gives 2.5 km and 0.5, while 7000 m clamps
        // to 1.
        HealthMetricCard(
            modifier = Modifier.weight(1f),
            icon = Icons.Rounded.Route,
            label = "Дистанция",
            value = "%.1f".format(data.distanceMeters / 1000.0),
            unit = "км",
            accentColor = HealthBlue,
            progress = ((data.distanceMeters / 1000.0) / 5.0).toFloat().coerceIn(0f, 1f),
        )
        // Sleep progress is measured against 480 minutes, so 240 minutes gives 0.5 and 600 clamps
        // to 1. The unit is left empty, so the formatted sleep text is shown on its own.
        HealthMetricCard(
            modifier = Modifier.weight(1f),
            icon = Icons.Rounded.Bedtime,
            label = "Сон",
            value = formatSleep(data.sleepMinutes),
            unit = "",
            accentColor = HealthPurple,
            progress = (data.sleepMinutes / 480f).coerceIn(0f, 1f),
        )
    }
}
