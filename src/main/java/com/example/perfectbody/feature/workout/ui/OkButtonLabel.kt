package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Подпись кнопки «Отлично». */
val OkButtonLabel: @Composable RowScope.() -> Unit = { Text("Отлично") }
