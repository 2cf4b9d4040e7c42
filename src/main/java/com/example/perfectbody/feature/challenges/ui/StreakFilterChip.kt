/*
 * Draws a filter chip for the streak challenge type inside a lazy list item, toggling a
 * caller-owned filter state.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.challenges.data.ChallengeType

/**
 * The state is passed by reference, so writes from onClick reach the caller and every other chip
 * given the same state.
 */
internal class StreakFilterChip(private val selectedFilter: MutableState<ChallengeType?>) {
    @Composable
    fun LazyItemScope.invoke() {
        val selected = selectedFilter.value == ChallengeType.STREAK
        FilterChip(
            selected = selected,
            onClick = { selectedFilter.value = if (selectedFilter.value == ChallengeType.STREAK) null else ChallengeType.STREAK },
            label = { Text("Streak") },
        )
    }
}
