/*
 * Shows a row of small tiles for body weight and average heart rate. Each tile appears only when
 * its value is non-null, so the row may hold two, one or no tiles.
 */
package com.example.perfectbody.feature.health.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.MonitorWeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.perfectbody.feature.health.data.DailyHealthData

@Composable
internal fun LazyItemScope.HealthDataContentVitalsItem(data: DailyHealthData) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // With equal weights, a single present tile takes the whole row width. The weight is
        // formatted to one decimal with the default locale's decimal separator, so 72.46 shows as
        // 72.5.
        data.weightKg?.let { w ->
            HealthMetricSmall(
                modifier = Modifier.weight(1f),
                icon = Icons.Rounded.MonitorWeight,
                label = "Вес",
                value = "%.1f кг".format(w),
            )
        }
        // The heart rate is interpolated exactly as stored, without rounding or formatting.
        data.heartRateAvg?.let { hr ->
            HealthMetricSmall(
                modifier = Modifier.weight(1f),
                icon = Icons.Rounded.Favorite,
                label = "Пульс",
                value = "$hr уд/мин",
            )
        }
    }
}
