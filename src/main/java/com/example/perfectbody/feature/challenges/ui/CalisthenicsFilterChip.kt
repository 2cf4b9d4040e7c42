/*
 * Draws a Material 3 filter chip for the calisthenics challenge type inside a lazy list item,
 * bound to a filter state the caller owns. Tapping toggles that state between calisthenics and
 * null; when selected, the container uses ChallengePurple at 20% alpha.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.challenges.data.ChallengeType

internal class CalisthenicsFilterChip(private val selectedFilter: MutableState<ChallengeType?>) {
    @Composable
    fun LazyItemScope.invoke() {
        // Reading the state here makes the chip recompose whenever any chip sharing this state
        // writes a new value.
        val selected = selectedFilter.value == ChallengeType.CALISTHENICS
        FilterChip(
            selected = selected,
            onClick = { selectedFilter.value = if (selectedFilter.value == ChallengeType.CALISTHENICS) null else ChallengeType.CALISTHENICS },
            label = { Text("Calisthenics") },
            colors = FilterChipDefaults.filterChipColors(
                selectedContainerColor = ChallengePurple.copy(alpha = 0.2f),
            ),
        )
    }
}
