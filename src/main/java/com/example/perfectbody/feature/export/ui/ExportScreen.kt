/*
 * Shows statistics for a chosen period and builds a report file that can be shared. The screen
 * reads ExportViewModel.uiState and sends every choice back to the view model: period, report type
 * and format, opening and closing the export dialog, starting the export and clearing its result.
 * Loading, error, summary, export progress and the result card each come from their own state
 * field, so several can show at once. Fixed pieces come from ExportScreenParts, and SummaryCards
 * draws the four stat groups of a PeriodSummary.
 */
package com.example.perfectbody.feature.export.ui

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.export.data.ExportFormat
import com.example.perfectbody.feature.export.data.PeriodSummary
import com.example.perfectbody.feature.export.data.ReportPeriod
import com.example.perfectbody.feature.export.data.ReportType

// Аналитика за период и экспорт отчёта (PDF, CSV, TXT) с отправкой файла.
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun ExportScreen(navController: NavController, viewModel: ExportViewModel = hiltViewModel()) {
    // Delegated collection, so each new state value recomposes the screen and state always reads
    // the latest one.
    val state by viewModel.uiState.collectAsState()
    // Needed only to start the share chooser from the result card.
    val context = LocalContext.current
    AppBackground {
        // Transparent containers let the AppBackground drawing show behind the bar and the
        // content.
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = ExportScreenParts.title,
                    navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = ExportScreenParts.backIcon) },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // FlowRow wraps the chips onto a new line when they do not fit across the width.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per enum constant, in declaration order; the chip equal to
                    // selectedPeriod is drawn as selected.
                    ReportPeriod.values().forEach { period ->
                        FilterChip(
                            selected = state.selectedPeriod == period,
                            onClick = { viewModel.selectPeriod(period) },
                            label = { Text("${period.emoji} ${period.displayName}") }
                        )
                    }
                }
                state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                if (state.isLoading) Text("Загрузка…")
                state.summary?.let { SummaryCards(it) }
                // Disabled while isExporting, so the dialog cannot be reopened to start a second
                // export during the first.
                Button(onClick = { viewModel.showExportDialog() }, enabled = !state.isExporting, modifier = Modifier.fillMaxWidth(),
                    content = ExportScreenParts.exportButtonContent)
                if (state.isExporting) Text("Создание отчёта…")
                state.exportResult?.let { result ->
                    ModernCard {
                        // Sharing is offered only when the export succeeded and produced a path;
                        // any other result shows its error text instead.
                        if (result.success && result.filePath != null) {
                            Text("✅ Отчёт сохранён: ${result.fileName}")
                            // createChooser wraps the share intent, so the system asks for a
                            // target app each time, under the given title.
                            OutlinedButton(onClick = {
                                context.startActivity(Intent.createChooser(viewModel.getShareIntent(result.filePath), "Поделиться отчётом"))
                            }) { Text("Поделиться") }
                        } else {
                            Text("❌ ${result.error}", color = MaterialTheme.colorScheme.error)
                        }
                        // Closing asks the view model to clear exportResult, which removes this
                        // card on the next state.
                        TextButton(onClick = { viewModel.clearExportResult() }) { Text("Закрыть") }
                    }
                }
            }
        }
    }
    // Drawn outside AppBackground as a window over the screen. Tapping outside or pressing back
    // asks the view model to hide it.
    if (state.showExportDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.hideExportDialog() },
            title = ExportScreenParts.exportDialogTitle,
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("Тип отчёта", fontWeight = FontWeight.Bold)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The ReportType chips and the ExportFormat chips below follow the
                        // period-chip pattern: one chip per constant, selection read from state,
                        // changes sent to the view model.
                        ReportType.values().forEach { type ->
                            FilterChip(selected = state.selectedReportType == type, onClick = { viewModel.selectReportType(type) },
                                label = { Text("${type.emoji} ${type.displayName}") })
                        }
                    }
                    Text("Формат", fontWeight = FontWeight.Bold)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        ExportFormat.values().forEach { format ->
                            FilterChip(selected = state.selectedFormat == format, onClick = { viewModel.selectFormat(format) },
                                label = { Text("${format.emoji} ${format.displayName}") })
                        }
                    }
                }
            },
            confirmButton = { Button(onClick = { viewModel.exportReport() }) { Text("Создать") } },
            dismissButton = { TextButton(onClick = { viewModel.hideExportDialog() }, content = ExportScreenParts.cancelLabel) }
        )
    }
}

/**
 * Lays out the date range and four cards as siblings in the caller's Column. Numbers use
 * String.format with the default locale, so the decimal separator follows the device setting.
 */
@Composable
private fun SummaryCards(summary: PeriodSummary) {
    Text("${summary.startDate} — ${summary.endDate}", color = MaterialTheme.colorScheme.onSurfaceVariant)
    val w = summary.workoutStats
    ModernCard {
        SectionHeader("💪 Тренировки")
        Text("Тренировок: ${w.totalWorkouts}")
        Text("Общее время: ${w.totalDurationMinutes} мин, в среднем ${w.averageDurationMinutes} мин")
        Text("Активных дней: ${w.activeDays}, серия: ${w.currentStreak} (лучшая ${w.longestStreak})")
        // One decimal place: 3.14 shows as 3.1, or 3,1 under a Russian locale.
        Text("В неделю: ${"%.1f".format(w.workoutsPerWeek)}")
    }
    val n = summary.nutritionStats
    ModernCard {
        SectionHeader("🥗 Питание")
        Text("Дней с записями: ${n.daysTracked}")
        // %.0f rounds away the decimals, so 82.6 g of protein shows as 83.
        Text("Среднее: ${n.avgCalories} ккал, Б ${"%.0f".format(n.avgProtein)} / Ж ${"%.0f".format(n.avgFats)} / У ${"%.0f".format(n.avgCarbs)}")
        Text("Всего: ${n.totalCalories} ккал")
    }
    val b = summary.bodyStats
    ModernCard {
        SectionHeader("📐 Тело и замеры")
        Text("Замеров: ${b.measurementsCount}")
        // Shown only when weightChange is non-null. The %+ flag forces a sign, so a loss of 1.5
        // shows as -1.5 and a gain shows as +1.5.
        b.weightChange?.let { Text("Вес: ${b.startWeight} → ${b.endWeight} кг (${"%+.1f".format(it)})") }
        b.waistChange?.let { Text("Талия: ${"%+.1f".format(it)} см") }
    }
    val s = summary.strengthStats
    ModernCard {
        SectionHeader("🏋️ Силовые показатели")
        Text("Подходов: ${s.totalSets}, повторений: ${s.totalReps}, объём: ${"%.0f".format(s.totalVolume)} кг")
        // One line per entry of topExercises, in list order; an empty list leaves only the totals
        // line.
        s.topExercises.forEach { Text("${it.exerciseName}: 1ПМ ≈ ${"%.1f".format(it.estimated1RM)} кг (${"%+.1f".format(it.progressPercent)}%)") }
    }
}
