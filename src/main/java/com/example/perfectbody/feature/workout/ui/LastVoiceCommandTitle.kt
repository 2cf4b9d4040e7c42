/*
 * Shows the latest voice command from a shared UI state as small dimmed text in a row slot;
 * nothing is drawn while no command is set.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable для отображения текста в TopAppBar
class LastVoiceCommandTitle(private val state: State<ExecutionUiState>) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        rowScope: RowScope
    ) {
        // Reading state.value during composition makes this call recompose whenever the state
        // changes.
        val currentState = state.value
        currentState.lastVoiceCommand?.let {
            // Text at 60% of the onSurface color keeps the command secondary to the title.
            Text(
                text = it,
                modifier = Modifier.padding(end = 8.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
