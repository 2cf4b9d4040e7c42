/*
 * Draws a filter chip for the workout challenge type inside a lazy list item, toggling a
 * caller-owned filter state.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.challenges.data.ChallengeType

internal class WorkoutFilterChip(private val selectedFilter: MutableState<ChallengeType?>) {
    @Composable
    fun LazyItemScope.invoke() {
        // This is false when the state is null, so with no filter chosen the chip draws
        // unselected.
        val selected = selectedFilter.value == ChallengeType.WORKOUT
        FilterChip(
            selected = selected,
            onClick = { selectedFilter.value = if (selectedFilter.value == ChallengeType.WORKOUT) null else ChallengeType.WORKOUT },
            label = { Text("Workout") },
        )
    }
}
