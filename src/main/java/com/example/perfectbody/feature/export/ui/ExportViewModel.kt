/*
 * Drives the export screen by keeping one ExportUiState in a StateFlow and replacing it with a
 * modified copy on each action. Choosing a period reloads the period summary from ExportRepository
 * and cancels any load still running. Choosing a report type or format only changes state.
 * exportReport passes the three current choices to the repository and stores the returned result,
 * turning an exception into a failed ExportResult. Share intents come straight from the repository
 * for a given file path.
 */
package com.example.perfectbody.feature.export.ui

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.export.data.ExportFormat
import com.example.perfectbody.feature.export.data.ExportRepository
import com.example.perfectbody.feature.export.data.ExportResult
import com.example.perfectbody.feature.export.data.ReportPeriod
import com.example.perfectbody.feature.export.data.ReportType
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class ExportViewModel @Inject constructor(
    private val repository: ExportRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ExportUiState())
    val uiState: StateFlow<ExportUiState> = _uiState.asStateFlow()

    /**
     * Holds the current summary load so that the next load can cancel it; only loadSummary writes
     * it.
     */
    private var summaryJob: Job? = null

    init {
        // Starts loading the default MONTH period at once, which is why isLoading starts true.
        loadSummary()
    }

    fun selectPeriod(period: ReportPeriod) {
        _uiState.value = _uiState.value.copy(selectedPeriod = period)
        loadSummary()
    }

    fun selectReportType(type: ReportType) {
        _uiState.value = _uiState.value.copy(selectedReportType = type)
    }

    fun selectFormat(format: ExportFormat) {
        _uiState.value = _uiState.value.copy(selectedFormat = format)
    }

    fun showExportDialog() {
        _uiState.value = _uiState.value.copy(showExportDialog = true)
    }

    fun hideExportDialog() {
        _uiState.value = _uiState.value.copy(showExportDialog = false)
    }

    fun clearExportResult() {
        _uiState.value = _uiState.value.copy(exportResult = null)
    }

    private fun loadSummary() {
        // Cancelling first means that after quick changes such as WEEK then MONTH, only the MONTH
        // load can store its summary.
        summaryJob?.cancel()
        summaryJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            try {
                // The period is read inside the coroutine, so it is the value that selectPeriod
                // set just before calling this.
                val summary = repository.getPeriodSummary(_uiState.value.selectedPeriod)
                // Throws if this job was cancelled while the repository call ran, so a superseded
                // load does not store its summary.
                ensureActive()
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    summary = summary
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not reported as a load error by the catch
                // below.
                throw e
            } catch (e: Exception) {
                // The previous summary is kept, and error shows the exception message or a fixed
                // fallback text when there is none.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Ошибка загрузки данных"
                )
            }
        }
    }

    fun exportReport() {
        // Unlike loadSummary, this job is not stored, so a second call does not cancel an export
        // already running.
        viewModelScope.launch {
            // Hides the dialog while isExporting is true.
            _uiState.value = _uiState.value.copy(isExporting = true, showExportDialog = false)

            try {
                val result = repository.exportReport(
                    period = _uiState.value.selectedPeriod,
                    reportType = _uiState.value.selectedReportType,
                    format = _uiState.value.selectedFormat
                )

                _uiState.value = _uiState.value.copy(
                    isExporting = false,
                    exportResult = result
                )
            } catch (e: Exception) {
                // Turns a failure into an ExportResult with success false, so both outcomes reach
                // the UI through exportResult alone.
                _uiState.value = _uiState.value.copy(
                    isExporting = false,
                    exportResult = ExportResult(
                        success = false,
                        error = e.message ?: "Ошибка"
                    )
                )
            }
        }
    }

    /**
     * Delegates to the repository without reading or changing the UI state.
     */
    fun getShareIntent(filePath: String): android.content.Intent {
        return repository.getShareIntent(filePath)
    }
}
