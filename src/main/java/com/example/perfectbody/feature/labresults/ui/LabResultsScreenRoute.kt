/*
 * Connects the lab results screen to LabResultsViewModel. It collects four of the view model's
 * flows, keeps local state for the input dialog, file import and OCR, and passes both to the
 * scaffold helpers. Picking a document or photo fills fileName, fileText and fileSource and then
 * opens LabInputDialog; submitting calls viewModel.analyzeText and clears those fields. The detail
 * dialog is driven only by the view model's selected result.
 */
package com.example.perfectbody.feature.labresults.ui

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.feature.labresults.data.LabResultSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Route "lab_results": lab values typed in, read from a document or recognised on a photo, analysed
 * by the AI doctor; the chat with follow-up questions and the saved results.
 */
@Composable
fun LabResultsScreen(navController: NavController, viewModel: LabResultsViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val uiState = viewModel.uiState.collectAsState()
    val chatMessages = viewModel.chatMessages.collectAsState()
    val results = viewModel.results.collectAsState()
    val selected = viewModel.selectedResult.collectAsState()
    val listState = rememberLazyListState()
    val isScrolling = rememberIsScrolling(listState)
    val showInputDialog = remember { mutableStateOf(false) }
    // A null value means the dialog was opened without an import; the dialog then falls back to
    // MANUAL.
    val fileSource = remember { mutableStateOf<LabResultSource?>(null) }
    val fileName = remember { mutableStateOf("") }
    val fileText = remember { mutableStateOf("") }
    // Holds the message for the file error banner; both launchers store failures here instead of
    // throwing.
    val fileError = remember { mutableStateOf<String?>(null) }
    val isOcrProcessing = remember { mutableStateOf(false) }
    val followUpText = remember { mutableStateOf("") }

    // A cancelled picker gives a null uri, and then nothing happens. Reading runs on
    // Dispatchers.IO, and the state writes after withContext run back on the scope's own
    // dispatcher.
    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) scope.launch {
            val read = withContext(Dispatchers.IO) { readLabDocument(context, uri) }
            // On an error the dialog stays closed and only the banner message is set.
            if (read.error != null) {
                fileError.value = read.error
            } else {
                fileName.value = read.fileName
                fileText.value = read.text
                fileSource.value = LabResultSource.FILE
                showInputDialog.value = true
            }
        }
    }
    // Photos go through GetContent and ML Kit's Latin text recognizer. isOcrProcessing is raised
    // before recognition and cleared on failure, while on success the setters are handed to
    // ImageOcrResultHandler.
    val imageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            isOcrProcessing.value = true
            try {
                // fromFilePath opens the image at once, so a bad uri throws here and is handled by
                // the catch below instead of the failure listener.
                val image = InputImage.fromFilePath(context, uri)
                val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                // The complete listener runs after both success and failure, so the recognizer is
                // closed in either case.
                recognizer
                    .process(image)
                    .addOnSuccessListener { text ->
                        ImageOcrResultHandler(
                            result = text,
                            context = context,
                            onFileNameSet = { fileName.value = it },
                            onFileTextSet = { fileText.value = it },
                            onFileErrorSet = { fileError.value = it },
                            onIsOcrProcessingSet = { isOcrProcessing.value = it },
                            onFileSourceSet = { fileSource.value = it },
                            onShowInputDialogSet = { showInputDialog.value = it }
                        )
                    }
                    .addOnFailureListener { e ->
                        isOcrProcessing.value = false
                        fileError.value = "Ошибка распознавания: ${e.message}"
                        // A failure shows both the banner message and a long toast.
                        Toast.makeText(context, "Текст на фото не распознан", Toast.LENGTH_LONG).show()
                    }
                    .addOnCompleteListener { recognizer.close() }
            } catch (e: Exception) {
                isOcrProcessing.value = false
                fileError.value = "Не удалось открыть изображение: ${e.message}"
            }
        }
    }

    AppBackground {
        // The top bar and FAB helpers each return a composable lambda, which is invoked at once
        // with ().
        Scaffold(
            containerColor = Color.Transparent,
            topBar = { LabResultsTopBar({ navController.popBackStack() }, chatMessages, viewModel)() },
            floatingActionButton = { LabResultsFabVisibility(isScrolling, showInputDialog)() }
        ) { padding ->
            LabResultsScaffoldContent(
                paddingValues = padding,
                listState = listState,
                fileSource = fileSource,
                showInputDialog = showInputDialog,
                fileLauncher = fileLauncher,
                imageLauncher = imageLauncher,
                isOcrProcessing = isOcrProcessing.value,
                fileError = fileError,
                uiState = uiState.value,
                chatMessages = chatMessages.value,
                followUpText = followUpText,
                results = results.value,
                showDetailDialog = selected.value,
                viewModel = viewModel
            )
        }
    }

    // close resets every import field, so opening the dialog later from the FAB starts empty with
    // the MANUAL source.
    if (showInputDialog.value) {
        val close = {
            showInputDialog.value = false
            fileName.value = ""
            fileText.value = ""
            fileSource.value = null
        }
        // The analysis receives the title and text from the dialog's own fields, so clearing
        // fileName and fileText in close does not affect it.
        LabInputDialog(
            initialTitle = fileName.value,
            initialText = fileText.value,
            source = fileSource.value ?: LabResultSource.MANUAL,
            onDismiss = close,
            onSubmit = { title, text, source ->
                viewModel.analyzeText(title, text, source)
                close()
            }
        )
    }
    // Deleting removes the result by id and then clears the selection, which removes this dialog
    // on the next composition.
    selected.value?.let { result ->
        LabResultDetailDialog(
            result = result,
            onDismiss = { viewModel.setSelectedResult(null) },
            onDelete = {
                viewModel.deleteResult(result.id)
                viewModel.setSelectedResult(null)
            }
        )
    }
}
