/*
 * Draws the progress screen from shared UI state: a scrolling column shows either an empty-state
 * message or a weight chart card followed by muscle statistics. A measurement dialog is layered on
 * top while the shared dialog flag is true. That flag goes to both the dismiss callback and the
 * confirm action.
 */
package com.example.perfectbody.feature.goals.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.example.perfectbody.core.ui.components.ModernCard

/**
 * Holds State references rather than values, so each recomposition reads the current measurements
 * and dialog flag; invoking the instance draws the screen.
 */
class ProgressScreenContent(
    private val state: State<ProgressUiState>,
    private val showAddDialog: MutableState<Boolean>,
    private val viewModel: ProgressViewModel
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list shows only the message; any non-empty list shows the chart and stats
            // instead.
            if (state.value.measurements.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("Нет данных. Добавьте первый замер!", color = Color.Gray, style = MaterialTheme.typography.bodyLarge)
                }
            } else {
                ModernCard {
                    // WeightChartContent is built from the state and then invoked with the card's
                    // scope as its argument.
                    WeightChartContent(state)(this)
                }
                
                Spacer(modifier = Modifier.height(16.dp))
                
                MuscleStatsSection(measurements = state.value.measurements)
            }
        }
        
        // The dialog is emitted after the column, outside its scroll, and only while the flag is
        // true; the goal passed in may be null.
        if (showAddDialog.value) {
            val goal = state.value.userGoal
            AddMeasurementDialog(
                goal = goal,
                onDismiss = { showAddDialog.value = false },
                onConfirm = AddMeasurementAction(viewModel, showAddDialog)
            )
        }
    }
}
