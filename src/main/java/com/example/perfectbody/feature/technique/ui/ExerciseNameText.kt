/*
 * Shows the exercise name as bold 18sp text held to a single line.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

@Composable
internal fun ExerciseNameText(exercise: ExerciseTechnique) {
    // With maxLines = 1 and the default overflow, longer names are clipped instead of wrapping
    // onto a second line.
    Text(
        text = exercise.name,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1
    )
}
