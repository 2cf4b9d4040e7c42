/*
 * Reports how an export went: a success flag plus optional file path, file name or error text.
 */
package com.example.perfectbody.feature.export.data

data class ExportResult(
    val success: Boolean,
    val filePath: String? = null,
    val fileName: String? = null,
    val error: String? = null
)
