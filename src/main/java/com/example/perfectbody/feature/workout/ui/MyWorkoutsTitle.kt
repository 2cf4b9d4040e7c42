package com.example.perfectbody.feature.workout.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Заголовок «Мои Тренировки» для экрана списка тренировок. */
val MyWorkoutsTitle: @Composable () -> Unit = { Text("Мои Тренировки") }
