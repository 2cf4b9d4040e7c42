/*
 * Lists the export file types, each with a display label, file extension and emoji.
 */
package com.example.perfectbody.feature.export.data

enum class ExportFormat(val displayName: String, val extension: String, val emoji: String) {
    CSV("CSV", "csv", "📄"),
    TXT("Текст", "txt", "📝"),
    PDF("PDF", "pdf", "📕")
}
