/*
 * Renders one cell of an achievements lazy grid by showing the card for the achievement at the
 * given index.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.example.perfectbody.feature.challenges.data.AchievementEntity

internal class AchievementsItemContent(private val items: List<AchievementEntity>) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, and the card receives the entity stored at that
        // position.
        AchievementCard(items[index])
    }
}
