/*
 * Renders a lazy-list item that shows, as a small dimmed caption, how many exercises the current
 * filter matched.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

private class FilteredCountText(
    private val filteredExercises: List<ExerciseTechnique>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The number is the size of the list passed in, so an empty list shows zero; the 0.6 alpha
        // on onSurface dims the caption against the main text.
        Text(
        text = "Найдено: ${filteredExercises.size} упражнений",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        modifier = Modifier.padding(start = 4.dp, top = 4.dp)
    )
    }
}
