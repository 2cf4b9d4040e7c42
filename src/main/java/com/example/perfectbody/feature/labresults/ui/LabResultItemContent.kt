/*
 * Shows one lab result by taking the entity at index and passing it to LabResultCard. Viewing
 * stores that entity in showDetailDialog, and deleting passes its id to the view model.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.example.perfectbody.feature.labresults.data.LabResultEntity

@Composable
fun LazyItemScope.LabResultItemContent(
    index: Int,
    items: List<LabResultEntity>,
    showDetailDialog: MutableState<LabResultEntity?>,
    viewModel: LabResultsViewModel
) {
    // index must lie within items, or this lookup throws.
    val result = items[index]
    LabResultCard(
        result = result,
        onView = { showDetailDialog.value = result },
        onDelete = { viewModel.deleteResult(result.id) }
    )
}
