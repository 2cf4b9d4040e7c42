/*
 * Defines a composable lambda that shows the mood question as bold 18 sp text in TextPrimary, with
 * no modifier or padding of its own.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private val AITrainerScreenMoodQuestion: @Composable () -> Unit = {
    Text("Как вы себя чувствуете?", color = TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
}
