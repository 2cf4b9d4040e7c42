/*
 * Lays out the progress-photo screen body as a column inside the caller's padding: an optional
 * stats card, a category filter, then either an empty state or a photo grid. Every value comes
 * from State objects supplied at construction. Reading .value inside invoke means a change to any
 * of them recomposes the body. Category taps are sent to the view model, while a tap on a grid
 * photo only writes the shared selectedPhoto state.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.perfectbody.feature.progress.data.PhotoCategory
import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity

internal class ProgressPhotoScreenContentLambda(
    private val stats: State<PhotoStats>,
    private val selectedCategory: State<PhotoCategory?>,
    private val viewModel: ProgressPhotoViewModel,
    private val photos: State<List<ProgressPhotoEntity>>,
    private val selectedPhoto: MutableState<ProgressPhotoEntity?>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The caller's padding is applied first, and then a further 16.dp is added on the left and
        // right.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
        // The stats card and its spacer appear only when at least one photo is counted; a count of
        // zero hides both.
        if (stats.value.totalPhotos > 0) {
            StatsCard(stats = stats.value)
            Spacer(Modifier.height(16.dp))
        }

        CategoryFilter(
            selectedCategory.value,
            ProgressPhotoScreenCategoryLambda(viewModel)
        )

        Spacer(modifier = Modifier.height(16.dp))

        if (photos.value.isEmpty()) {
            EmptyState()
        } else {
            PhotoGrid(
                photos.value,
                remember { ProgressPhotoScreenSelectPhotoLambda(selectedPhoto) }
            )
        }
    }

    }
}
