/*
 * Renders a given BMI value as bold text in a caller-chosen colour, formatting it but computing
 * nothing itself.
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

class BmiValueText(private val bmi: Float, private val color: Color) {
    /**
     * Formats bmi with default-locale rounding to one decimal, so 22.46 shows as 22.5, or as 22,5
     * under a decimal-comma locale.
     */
    @Composable
    operator fun invoke() {
        // Делаем шрифт цветным и тоже Bold, с увеличенным размером
        Text(
            text = "%.1f".format(bmi),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = color,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
