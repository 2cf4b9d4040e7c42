/*
 * Draws one block of advice text as a padded, small-font Compose Text.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun AdviceText(text: String) {
    // The color is TextPrimary at 85% alpha, and the 18sp line height over 13sp text spaces
    // wrapped lines slightly apart.
    Text(
        text,
        modifier = Modifier.padding(14.dp),
        color = TextPrimary.copy(alpha = 0.85f),
        fontSize = 13.sp,
        lineHeight = 18.sp,
    )
}
