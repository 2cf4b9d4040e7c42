/*
 * Wraps the weekly steps chart as a lazy list item and passes the week's daily records through
 * unchanged.
 */
package com.example.perfectbody.feature.health.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.perfectbody.feature.health.data.DailyHealthData

@Composable
internal fun LazyItemScope.HealthDataContentChartItem(weekData: List<DailyHealthData>) {
    WeeklyStepsChart(days = weekData)
}
