/*
 * Draws the header for one difficulty group. The difficulty picks both a bullet-prefixed label and
 * a color, and the result is rendered as bold titleMedium text with small vertical padding.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.perfectbody.feature.challenges.data.ChallengeDifficulty

/**
 * Lazy-list header that groups challenges by difficulty.
 */
internal class ChallengeDifficultyTitle(
    private val difficulty: ChallengeDifficulty,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // This when has no else branch, so every ChallengeDifficulty value needs its own case here
        // or the expression does not compile.
        val label = when (difficulty) {
            ChallengeDifficulty.EASY -> "● Лёгкие"
            ChallengeDifficulty.MEDIUM -> "● Средние"
            ChallengeDifficulty.HARD -> "● Сложные"
            ChallengeDifficulty.EXTREME -> "● Экстремальные"
        }
        // The color choice follows the same rule: each difficulty value must be matched.
        val color = when (difficulty) {
            ChallengeDifficulty.EASY -> ChallengeGreen
            ChallengeDifficulty.MEDIUM -> ChallengeOrange
            // HARD uses an inline Color literal, while the other levels use named colors.
            ChallengeDifficulty.HARD -> Color(0xFFFF6B00)
            ChallengeDifficulty.EXTREME -> ChallengeRed
        }
        Text(
            text = label,
            color = color,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
        )
    }
}
