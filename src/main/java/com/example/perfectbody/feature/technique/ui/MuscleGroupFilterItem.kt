/*
 * Renders a lazy-list item that connects the muscle group filter to a shared selected-group state
 * and to the exercise count for each group.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.technique.data.MuscleGroup

internal class MuscleGroupFilterItem(
    private val muscleGroups: List<MuscleGroup>,
    private val countByGroup: Map<MuscleGroup, Int>,
    private val selectedGroup: MutableState<MuscleGroup?>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Writes go straight into the shared MutableState, so every reader of it recomposes; with
        // group A selected, tapping A stores null and tapping B stores B.
        MuscleGroupFilter(
        groups = muscleGroups,
        selectedGroup = selectedGroup.value,
        exercisesCountByGroup = countByGroup,
        onGroupSelected = { group ->
            // Повторный выбор той же группы снимает фильтр
            selectedGroup.value = if (selectedGroup.value == group) null else group
        }
    )
    }
}
