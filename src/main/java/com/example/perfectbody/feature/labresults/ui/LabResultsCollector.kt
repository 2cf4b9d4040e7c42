/*
 * Copies each list of lab results emitted by a flow into the view model's _results state,
 * replacing the previous list.
 */
package com.example.perfectbody.feature.labresults.ui

import com.example.perfectbody.feature.labresults.data.LabResultEntity
import kotlinx.coroutines.flow.FlowCollector

private class LabResultsCollector(
    private val viewModel: LabResultsViewModel
) : FlowCollector<List<LabResultEntity>> {
    override suspend fun emit(value: List<LabResultEntity>) {
        viewModel._results.value = value
    }
}
