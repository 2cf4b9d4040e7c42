/*
 * Shows an insight's confidence score as a small bold percentage whose color depends on its level.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.ai.data.WorkoutInsight

@Composable
private fun InsightConfidenceLabel(insight: WorkoutInsight) {
    // The 0–1 score is scaled and truncated: 0.8 gives 80% in green, 0.5 gives 50% in orange, and
    // anything below 0.5 uses the secondary text color; both bounds are inclusive.
    Text(
        text = "${(insight.confidenceScore * 100).toInt()}%",
        color = if (insight.confidenceScore >= 0.8f) StatusGreen
        else if (insight.confidenceScore >= 0.5f) StatusOrange
        else TextSecondary,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp)
    )
}
