/*
 * Supplies the Russian label of a button that adds thirty seconds, inside its row.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.Plus30SecondsTextButtonContent() {
    Text("+30 сек")
}
