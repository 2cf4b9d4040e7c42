/*
 * Shows a workout plan's warmup suggestion as padded body text, styled like AdviceText: 13sp font,
 * 18sp line height and TextPrimary at 85% alpha.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.ai.data.PersonalizedWorkoutPlan

@Composable
private fun WarmupSuggestionText(
    plan: PersonalizedWorkoutPlan,
) {
    // Only the plan's warmupSuggestion field is read here; the rest of the plan does not affect
    // what is drawn.
    Text(
        plan.warmupSuggestion,
        modifier = Modifier.padding(14.dp),
        color = TextPrimary.copy(alpha = 0.85f),
        fontSize = 13.sp,
        lineHeight = 18.sp,
    )
}
