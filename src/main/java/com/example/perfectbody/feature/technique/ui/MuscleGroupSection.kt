/*
 * Renders a lazy-list item that shows a header for one muscle group with its exercise count, and
 * clicking it selects that group in the shared filter state.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.perfectbody.feature.technique.data.ExerciseTechnique
import com.example.perfectbody.feature.technique.data.MuscleGroup

private class MuscleGroupSection(
    private val group: MuscleGroup,
    private val exercises: List<ExerciseTechnique>,
    private val selectedGroup: MutableState<MuscleGroup?>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Unlike the filter, this click always sets the group and never toggles it back to null.
        MuscleGroupHeader(
        group = group,
        count = exercises.size,
        onClick = { selectedGroup.value = group }
    )
    }
}
