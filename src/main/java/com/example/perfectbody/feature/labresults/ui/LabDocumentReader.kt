/*
 * Turns a content URI picked by the user into a FileReadResult. It resolves a display name, picks
 * a reader by extension or MIME type, and wraps any failure in the result's error text instead of
 * throwing. Docx text is pulled from the zipped word/document.xml with two regexes and
 * hand-written entity decoding.
 */
package com.example.perfectbody.feature.labresults.ui

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.InputStream
import java.util.zip.ZipInputStream

private const val DOCX_TYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

/**
 * Reads a picked document's text for the input dialog: plain text as is, a .docx's paragraphs from
 * its word/document.xml. Other types (PDF, the old binary .doc) give FileReadResult.error.
 */
internal fun readLabDocument(context: Context, uri: Uri): FileReadResult {
    val resolver = context.contentResolver
    // The provider's display name is tried first. If the query returns null or has no row, the
    // last URI segment is used, and then the fixed fallback name.
    val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: uri.lastPathSegment?.substringAfterLast('/') ?: "Анализ"
    // For "blood.test.docx" the title is "blood.test" and the extension is "docx". A name without
    // a dot keeps the whole name as the title and gets an empty extension.
    val title = name.substringBeforeLast('.')
    val extension = name.substringAfterLast('.', "").lowercase()
    val type = resolver.getType(uri).orEmpty()
    return try {
        val text = when {
            extension == "docx" || type == DOCX_TYPE -> resolver.openInputStream(uri)!!.use { docxText(it) }
            extension == "txt" || extension == "csv" || type.startsWith("text/") ->
                resolver.openInputStream(uri)!!.use { it.readBytes().toString(Charsets.UTF_8) }
            else -> return FileReadResult(title, error = "Формат файла «$name» не поддерживается. Загрузите .txt или .docx, фото бланка или введите данные вручную.")
        }
        if (text.isBlank()) FileReadResult(title, error = "В файле «$name» нет текста")
        else FileReadResult(title, text.trim())
    } catch (e: Exception) {
        // Any exception, such as a failed open or a zip without word/document.xml, becomes an
        // error result, so callers only need to check error.
        FileReadResult(title, error = "Не удалось прочитать файл «$name»: ${e.message}")
    }
}

private val PARAGRAPH = Regex("<w:p(?:\\s[^>]*)?>(.*?)</w:p>", RegexOption.DOT_MATCHES_ALL)
private val TEXT_RUN = Regex("<w:t(?:\\s[^>]*)?>(.*?)</w:t>", RegexOption.DOT_MATCHES_ALL)

/** A .docx's text: one line per paragraph of word/document.xml, its text runs joined. */
private fun docxText(input: InputStream): String {
    val zip = ZipInputStream(input)
    while (true) {
        // Running out of entries throws here, and the catch in readLabDocument turns that into the
        // error message.
        val entry = zip.nextEntry ?: throw IllegalArgumentException("нет word/document.xml")
        if (entry.name == "word/document.xml") break
    }
    // readBytes on a ZipInputStream stops at the end of the current entry. Tabs are rewritten as
    // text runs so that TEXT_RUN still picks them up.
    val xml = zip.readBytes().toString(Charsets.UTF_8).replace("<w:tab/>", "<w:t>\t</w:t>")
    // Each paragraph's run matches are concatenated with no separator. &amp; is decoded last, so
    // "&amp;lt;" ends up as the literal "&lt;" and not as "<".
    return PARAGRAPH.findAll(xml).map(ParagraphTextExtractor::invoke).joinToString("\n") { paragraph ->
        TEXT_RUN.findAll(paragraph).joinToString("") { ParagraphTextExtractor(it) }
            .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&")
    }
}
