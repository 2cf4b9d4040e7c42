/*
 * Selectable report spans, each with a Russian label and an emoji.
 */
package com.example.perfectbody.feature.export.data

/**
 * Период для генерации отчёта
 */
enum class ReportPeriod(val displayName: String, val emoji: String) {
    WEEK("Неделя", "📅"),
    MONTH("Месяц", "🗓️"),
    THREE_MONTHS("3 Месяца", "📊"),
    YEAR("Год", "📈"),
    ALL_TIME("Всё время", "♾️")
}
