/*
 * Fills a lazy list with one clickable row for each exercise, and tapping a row stores that
 * exercise in the shared selected-exercise state. The class itself is the LazyListScope content
 * function, and its exercise list is fixed when it is constructed.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.perfectbody.feature.workout.data.ExerciseEntity

internal class ExerciseListContent(
    private val exercises: List<ExerciseEntity>,
    selectedExerciseState: MutableState<ExerciseEntity?>,
) : (LazyListScope) -> Unit {

    private var selectedExerciseDelegate: ExerciseEntity? by selectedExerciseState

    override fun invoke(scope: LazyListScope) {
        // No key is given, so rows are identified by position, and an empty list adds no rows.
        // Each row's click handler captures its own exercise and writes it through the delegate.
        scope.items(exercises) { exercise ->
            Text(
                exercise.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { selectedExerciseDelegate = exercise }
                    .padding(12.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
            // Each row is followed by a divider, and that includes the last row.
            Divider()
        }
    }
}
