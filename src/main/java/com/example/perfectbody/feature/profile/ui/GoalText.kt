/*
 * Shows a caller-supplied goal label as small bold text in the given colour, with no logic of its
 * own.
 */
package com.example.perfectbody.feature.profile.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class GoalText(private val goalText: String, private val goalColor: Color) {
    @Composable
    operator fun invoke() {
        // Uses a smaller font and padding than the BMI value text (12 sp versus 18 sp), so this
        // reads as a secondary label.
        Text(
            text = goalText,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            color = goalColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
