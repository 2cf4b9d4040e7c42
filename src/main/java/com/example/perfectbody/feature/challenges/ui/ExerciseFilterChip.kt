/*
 * Draws a filter chip for the exercise challenge type inside a lazy list item, using the default
 * chip colors.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.challenges.data.ChallengeType

internal class ExerciseFilterChip(private val selectedFilter: MutableState<ChallengeType?>) {
    @Composable
    fun LazyItemScope.invoke() {
        val selected = selectedFilter.value == ChallengeType.EXERCISE
        // A tap stores EXERCISE over whatever type the state held, or clears it to null if
        // EXERCISE was already stored, so chips sharing one state allow at most one selection.
        FilterChip(
            selected = selected,
            onClick = { selectedFilter.value = if (selectedFilter.value == ChallengeType.EXERCISE) null else ChallengeType.EXERCISE },
            label = { Text("Exercise") },
        )
    }
}
