/*
 * Renders an exercise's difficulty as a small medium-weight label, taking both its text and its
 * color from the exercise's difficulty value.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

@Composable
internal fun ExerciseCardDifficultyText(exercise: ExerciseTechnique) {
    // The difficulty's color is passed straight to Color(...), so it must hold a packed ARGB
    // value. The 8 by 3 dp padding matches the muscle group label.
    Text(
        text = exercise.difficulty.displayName,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        color = Color(exercise.difficulty.color),
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium
    )
}
