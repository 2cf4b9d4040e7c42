/*
 * Draws a filter chip for the steps challenge type inside a lazy list item, toggling a
 * caller-owned filter state.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.challenges.data.ChallengeType

internal class StepsFilterChip(private val selectedFilter: MutableState<ChallengeType?>) {
    @Composable
    fun LazyItemScope.invoke() {
        val selected = selectedFilter.value == ChallengeType.STEPS
        // For example, with the state at WATER a tap stores STEPS and highlights this chip, and a
        // second tap stores null, which matches no type.
        FilterChip(
            selected = selected,
            onClick = { selectedFilter.value = if (selectedFilter.value == ChallengeType.STEPS) null else ChallengeType.STEPS },
            label = { Text("Steps") },
        )
    }
}
