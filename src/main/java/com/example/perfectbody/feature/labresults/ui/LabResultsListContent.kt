/*
 * Adds the lab results screen's rows to a lazy list in a fixed order: title, source picker, OCR
 * spinner, file error, analysis spinner, analysis card, error banner, doctor chat with a reply
 * box, then history or an empty-state note, and finally a spacer. Each optional row is added only
 * while its state holds. Callbacks write the passed MutableState values directly, and data actions
 * go through the view model.
 */
package com.example.perfectbody.feature.labresults.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.labresults.data.LabResultEntity
import com.example.perfectbody.feature.labresults.data.LabResultSource

internal fun LazyListScope.LabResultsListContent(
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
    item {
        Text(
            text = "🧪 Анализ лабораторных результатов",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onBackground
        )
    }

    item {
        FileSourceSection(
            onCsvClick = { fileLauncher.launch(arrayOf("text/*", "application/*", "*/*")) },
            onCameraClick = {
                imageLauncher.launch("image/*")
            },
            onManualClick = {
                fileSource.value = LabResultSource.MANUAL
                showInputDialog.value = true
            }
        )
    }

    if (isOcrProcessing) {
        item {
            OcrProcessingIndicator()
        }
    }

    // The value is copied to a local so it smart-casts to non-null. Dismissing sets the state to
    // null, which drops the banner on the next recomposition.
    val currentFileError = fileError.value
    if (currentFileError != null) {
        item {
            FileErrorBanner(error = currentFileError, onDismiss = { fileError.value = null })
        }
    }

    if (uiState.isAnalyzing) {
        item {
            LabResultsAnalyzingIndicator()
        }
    }

    // The card needs both showResult and a non-null lastAnalysis. Dismissing it calls clearState
    // on the view model.
    if (uiState.showResult && uiState.lastAnalysis != null) {
        item {
            AnalysisResultCard(
                analysisData = uiState.lastAnalysis,
                onDismiss = { viewModel.clearState() }
            )
        }
    }

    val error = uiState.error
    if (error != null) {
        item {
            ErrorBanner(message = error)
        }
    }

    if (chatMessages.isNotEmpty()) {
        item {
            Text(
                text = "💬 Диалог с доктором",
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
        }

        // One bubble is emitted per message, indexed from 0 to size − 1.
        items(chatMessages.size) { index ->
            DoctorChatBubble(
                message = chatMessages[index]
            )
        }

        item {
            // After a send, the typed message goes to the view model and the field is reset to
            // empty. The box reports loading while an analysis is running.
            FollowUpInput(
                text = followUpText.value,
                onTextChange = { followUpText.value = it },
                onSend = { message ->
                    viewModel.sendFollowUp(message)
                    followUpText.value = ""
                },
                isLoading = uiState.isAnalyzing
            )
        }
    }

    if (results.isNotEmpty()) {
        item {
            Text(
                text = "📋 История анализов",
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
        // A row counts as selected when it equals showDetailDialog. Clicking the selected row
        // passes null, which deselects it, and clicking any other row selects that entity.
        items(results) { entity ->
            ResultItem(
                entity = entity,
                isSelected = showDetailDialog == entity,
                onClick = {
                    viewModel.setSelectedResult(if (showDetailDialog == entity) null else entity)
                }
            )
        }
    } else if (!uiState.isAnalyzing && !uiState.showResult && chatMessages.isEmpty()) {
        // The empty note appears only when there is no history, no analysis running, no result
        // shown and no chat.
        item {
            EmptyStateMessage()
        }
    }

    // Нижний отступ
    item {
        // The spacer is always the last row and leaves 16 dp below the content.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
