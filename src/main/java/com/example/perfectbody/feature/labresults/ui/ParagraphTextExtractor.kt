package com.example.perfectbody.feature.labresults.ui

// Извлекает текст первой группы совпадения абзаца
internal object ParagraphTextExtractor {
    /**
     * Throws IndexOutOfBoundsException if the pattern has no capturing group.
     */
    operator fun invoke(match: MatchResult): String = match.groupValues[1]
}
