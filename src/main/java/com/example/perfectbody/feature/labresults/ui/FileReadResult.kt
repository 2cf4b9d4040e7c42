package com.example.perfectbody.feature.labresults.ui

/**
 * Результат чтения файла: имя файла, извлечённый текст и ошибка, если она была.
 */
internal data class FileReadResult(
    val fileName: String = "Анализ",
    val text: String = "",
    val error: String? = null
)
