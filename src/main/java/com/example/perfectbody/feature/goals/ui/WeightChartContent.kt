/*
 * Renders the weight section as a header followed by a full-width line chart that is fed from the
 * current UI state's measurements.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.perfectbody.core.ui.components.SectionHeader

internal class WeightChartContent(
    private val state: State<ProgressUiState>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        SectionHeader("График веса")
        // Reading state.value during composition subscribes this block, so a new measurement list
        // triggers recomposition and redraws the chart at its fixed 300 dp height.
        WeightLineChart(
            state.value.measurements,
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
        )
    }
}
