/*
 * Turns an ML Kit text-recognition result into one of two outcomes. Enough text opens the input
 * dialog with that text marked as a photo source. Otherwise it sets an error message and shows a
 * long Toast.
 */
package com.example.perfectbody.feature.labresults.ui

import android.content.Context
import android.widget.Toast
import com.example.perfectbody.feature.labresults.data.LabResultSource
import com.google.mlkit.vision.text.Text

/**
 * Обработчик результата OCR — разбирает текст с фото или показывает ошибку и Toast.
 */
internal fun ImageOcrResultHandler(
    result: Text,
    context: Context,
    onFileNameSet: (String) -> Unit,
    onFileTextSet: (String) -> Unit,
    onFileErrorSet: (String) -> Unit,
    onIsOcrProcessingSet: (Boolean) -> Unit,
    onFileSourceSet: (LabResultSource) -> Unit,
    onShowInputDialogSet: (Boolean) -> Unit
) {
    // The processing flag is cleared first, so the spinner stops on both the success branch and
    // the error branch.
    onIsOcrProcessingSet(false)
    val text = result.text.trim()
    // After trimming, the text needs at least five characters; for example, "Hb 1" (4 characters)
    // falls through to the error branch.
    if (text.isNotBlank() && text.length >= 5) {
        onFileNameSet("Фото анализа")
        onFileTextSet(text)
        onFileSourceSet(LabResultSource.PHOTO)
        onShowInputDialogSet(true)
    } else {
        onFileErrorSet("Не удалось распознать текст на изображении. Попробуйте фото с лучшим освещением или введите данные вручную.")
        Toast.makeText(
            context,
            "Текст на фото не распознан",
            Toast.LENGTH_LONG
        ).show()
    }
}
