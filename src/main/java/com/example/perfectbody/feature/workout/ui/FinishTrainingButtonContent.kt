/*
 * Supplies the Russian label of a finish-training button, as content inside the button's row
 * scope.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.FinishTrainingButtonContent() {
    Text("Завершить тренировку")
}
