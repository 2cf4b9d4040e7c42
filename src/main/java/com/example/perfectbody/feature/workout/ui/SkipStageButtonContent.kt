/*
 * Supplies the Russian label of a skip-stage button, as content inside the button's row.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.SkipStageButtonContent() {
    Text("Пропустить этап")
}
