/*
 * Draws a filter chip for the water challenge type inside a lazy list item, toggling a
 * caller-owned filter state.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.challenges.data.ChallengeType

internal class WaterFilterChip(private val selectedFilter: MutableState<ChallengeType?>) {
    @Composable
    fun LazyItemScope.invoke() {
        val selected = selectedFilter.value == ChallengeType.WATER
        FilterChip(
            selected = selected,
            onClick = { selectedFilter.value = if (selectedFilter.value == ChallengeType.WATER) null else ChallengeType.WATER },
            label = { Text("Water") },
        )
    }
}
