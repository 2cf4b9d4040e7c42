/*
 * Shared composable that renders the fixed "Тренировка завершена!" title text.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val workoutFinishedTitle: @Composable () -> Unit = {
    Text(text = "Тренировка завершена!")
}
