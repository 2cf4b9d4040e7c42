/*
 * Lays out one full-width row with two equal-width metric cards for today's steps and burned
 * calories, 12dp apart. Each card's progress is the raw value divided by a fixed daily target and
 * clamped to 0..1, so values over the target show a full bar and never overflow it.
 */
package com.example.perfectbody.feature.health.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DirectionsWalk
import androidx.compose.material.icons.rounded.LocalFireDepartment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.perfectbody.feature.health.data.DailyHealthData

import kotlin.ranges.coerceIn

@Composable
internal fun LazyItemScope.HealthDataContentTodayItem(data: DailyHealthData) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Steps progress is measured against 10,000, so 7,500 steps gives 0.75 and 12,000 clamps
        // to 1.
        HealthMetricCard(
            modifier = Modifier.weight(1f),
            icon = Icons.Rounded.DirectionsWalk,
            label = "Шаги",
            value = data.steps.toString(),
            unit = "шагов",
            accentColor = HealthGreen,
            progress = (data.steps / 10_000f).coerceIn(0f, 1f),
        )
        // The display value drops any fractional part via toInt, so 612.8 shows as 612. Progress
        // is measured against 500, so 250 gives 0.5 and 612.8 clamps to 1.
        HealthMetricCard(
            modifier = Modifier.weight(1f),
            icon = Icons.Rounded.LocalFireDepartment,
            label = "Калории",
            value = data.caloriesBurned.toInt().toString(),
            unit = "ккал",
            accentColor = HealthOrange,
            progress = (data.caloriesBurned.toFloat() / 500f).coerceIn(0f, 1f),
        )
    }
}
