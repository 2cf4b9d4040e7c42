package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** Подпись кнопки «Создать план» на экране списка тренировок. */
val CreatePlanButtonLabel: @Composable RowScope.() -> Unit = {
    Text("Создать план", fontWeight = FontWeight.Bold)
}
