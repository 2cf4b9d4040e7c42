/*
 * Builds the top bar's action slot as a composable lambda that shows a refresh button only while
 * the Health Connect state is Ready.
 */
package com.example.perfectbody.feature.health.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.perfectbody.feature.health.data.HealthConnectState

// Top bar actions: the refresh button is shown only once Health Connect is ready.
internal fun healthScreenActions(
    healthConnectState: State<HealthConnectState>,
    viewModel: HealthViewModel
): @Composable RowScope.() -> Unit = {
    if (healthConnectState.value is HealthConnectState.Ready) {
        // Reading healthConnectState.value inside the lambda makes the slot recompose when the
        // state changes. The click handler only calls refreshData on the view model.
        IconButton(onClick = TopBarRefreshAction(viewModel)) {
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = "Обновить"
            )
        }
    }
}
