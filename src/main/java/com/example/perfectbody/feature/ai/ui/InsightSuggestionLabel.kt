/*
 * Shows an insight's suggestion text in slightly translucent purple, with 12 sp type and padding.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun InsightSuggestionLabel(suggestion: String) {
    // The fixed 16 sp line height keeps wrapped suggestion lines evenly spaced.
    Text(
        text = suggestion,
        color = AccentPurple.copy(alpha = 0.9f),
        fontSize = 12.sp,
        lineHeight = 16.sp,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
    )
}
