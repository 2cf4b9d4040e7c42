/*
 * Renders an exercise's muscle group name as a small label in TealPrimary, sized and padded like
 * the difficulty label.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

@Composable
internal fun ExerciseCardMuscleGroupText(exercise: ExerciseTechnique) {
    // Unlike the difficulty label, the color here is fixed and does not change with the exercise.
    Text(
        text = exercise.muscleGroup.displayName,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        color = TealPrimary,
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium
    )
}
