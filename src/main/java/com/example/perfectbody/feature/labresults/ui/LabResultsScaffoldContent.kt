package com.example.perfectbody.feature.labresults.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.perfectbody.feature.labresults.data.LabResultEntity
import com.example.perfectbody.feature.labresults.data.LabResultSource

/**
 * Hosts the lab results rows in a full-size LazyColumn. The column applies the scaffold's inner
 * padding, a 12 dp horizontal margin and 10 dp gaps between rows. Every parameter is handed
 * unchanged to LabResultsListContent, which decides which rows exist. The list state comes from
 * the caller, so the scroll position lives outside this function.
 */
@Composable
internal fun LabResultsScaffoldContent(
    paddingValues: PaddingValues,
    listState: androidx.compose.foundation.lazy.LazyListState,
    fileSource: MutableState<LabResultSource?>,
    showInputDialog: MutableState<Boolean>,
    fileLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    imageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    isOcrProcessing: Boolean,
    fileError: MutableState<String?>,
    uiState: LabResultsUiState,
    chatMessages: List<DoctorChatMessage>,
    followUpText: MutableState<String>,
    results: List<LabResultEntity>,
    showDetailDialog: LabResultEntity?,
    viewModel: LabResultsViewModel
) {
    // The padding calls add up. For example, a scaffold start padding of 0 dp places rows 12 dp
    // from each side, and spacedBy puts 10 dp between adjacent items only, not before the first.
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // This call runs in the LazyColumn's LazyListScope, which lets the extension function add
        // its items to this column.
        LabResultsListContent(
            fileSource = fileSource,
            showInputDialog = showInputDialog,
            fileLauncher = fileLauncher,
            imageLauncher = imageLauncher,
            isOcrProcessing = isOcrProcessing,
            fileError = fileError,
            uiState = uiState,
            chatMessages = chatMessages,
            followUpText = followUpText,
            results = results,
            showDetailDialog = showDetailDialog,
            viewModel = viewModel
        )
    }
}
