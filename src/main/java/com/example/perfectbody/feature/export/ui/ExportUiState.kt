/*
 * Holds one immutable snapshot of the export screen: the loaded summary, the chosen period, report
 * type and format, export progress and outcome, dialog visibility and load error.
 */
package com.example.perfectbody.feature.export.ui

import com.example.perfectbody.feature.export.data.ExportFormat
import com.example.perfectbody.feature.export.data.ExportResult
import com.example.perfectbody.feature.export.data.PeriodSummary
import com.example.perfectbody.feature.export.data.ReportPeriod
import com.example.perfectbody.feature.export.data.ReportType

/**
 * isLoading defaults to true because the view model loads a summary on creation, and summary,
 * exportResult and error stay null until a load or export fills them.
 */
data class ExportUiState(
    val isLoading: Boolean = true,
    val summary: PeriodSummary? = null,
    val selectedPeriod: ReportPeriod = ReportPeriod.MONTH,
    val selectedReportType: ReportType = ReportType.FULL,
    val selectedFormat: ExportFormat = ExportFormat.PDF,
    val isExporting: Boolean = false,
    val exportResult: ExportResult? = null,
    val showExportDialog: Boolean = false,
    val error: String? = null
)
