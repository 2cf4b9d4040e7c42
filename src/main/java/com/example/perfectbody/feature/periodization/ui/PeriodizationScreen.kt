package com.example.perfectbody.feature.periodization.ui

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.feature.periodization.data.FullProgramDay
import com.example.perfectbody.feature.periodization.data.MesocycleType
import com.example.perfectbody.feature.periodization.data.PeriodizedExerciseEntity
import com.example.perfectbody.feature.periodization.data.PlanOverview
import com.example.perfectbody.feature.periodization.data.PlanUpdateResult
import com.example.perfectbody.feature.periodization.data.TodayWorkout
import java.time.format.DateTimeFormatter

// Accent colours of the program screens (the PDF's teal and violet).
internal val AccentGreen = Color(0xFF11998E)
internal val AccentPurple = Color(0xFF6C63FF)

/** One colour per phase, as the PDF draws them. */
internal fun getMesoColor(type: MesocycleType): Color = when (type) {
    MesocycleType.ANATOMICAL_ADAPTATION -> Color(0xFF26A69A)
    MesocycleType.HYPERTROPHY -> Color(0xFF2ECC71)
    MesocycleType.STRENGTH -> Color(0xFFE74C3C)
    MesocycleType.POWER -> Color(0xFF9B59B6)
    MesocycleType.ENDURANCE -> Color(0xFF3498DB)
    MesocycleType.DELOAD -> Color(0xFFF39C12)
}

/**
 * Route "periodization": the training-profile questionnaire until a profile is saved, then the
 * plan (phases, today's workout, progress check), the whole program, its import into Workouts and
 * its PDF, shared through the FileProvider.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PeriodizationScreen(navController: NavController, viewModel: PeriodizationViewModel = hiltViewModel()) {
    val uiState = viewModel.uiState.collectAsState()
    val onboardingState = viewModel.onboardingState.collectAsState()
    val showResetDialog = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val state = uiState.value
    val onNavigateBack: () -> Unit = { navController.popBackStack() }

    LaunchedEffect(state.successMessage) {
        state.successMessage?.let { snackbarHostState.showSnackbar(it); viewModel.clearSnackbar() }
    }
    LaunchedEffect(state.errorMessage) {
        state.errorMessage?.let { snackbarHostState.showSnackbar(it); viewModel.clearError() }
    }
    state.exportResult?.takeIf { it.success }?.let { result ->
        AlertDialog(
            onDismissRequest = viewModel::clearExportResult,
            title = { Text("PDF готов") },
            text = { Text("Файл ${result.fileName} сохранён в Documents/PerfectBody") },
            confirmButton = {
                TextButton(onClick = {
                    context.startActivity(Intent.createChooser(viewModel.getShareIntent(result.filePath!!), "Поделиться программой"))
                    viewModel.clearExportResult()
                }) { Text("Поделиться") }
            },
            dismissButton = { TextButton(onClick = viewModel::clearExportResult) { Text("Закрыть") } }
        )
    }
    if (showResetDialog.value) {
        AlertDialog(
            onDismissRequest = CloseResetDialogLambda(showResetDialog),
            title = { Text("Сбросить профиль?") },
            text = { Text("Анкета откроется заново, и по ней можно будет составить новую программу.") },
            confirmButton = { TextButton(onClick = ResetProfileLambda(viewModel, showResetDialog)) { Text("Сбросить") } },
            dismissButton = { TextButton(onClick = CloseResetDialogLambda(showResetDialog)) { Text("Отмена") } }
        )
    }

    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text(if (state.showFullProgram) "Вся программа" else "Периодизация") },
                    navigationIcon = {
                        NavigateBackButton(
                            when {
                                state.showFullProgram -> CloseFullProgramAction(viewModel)
                                state.showOnboarding -> BackNavigationAction(onNavigateBack, viewModel, onboardingState)
                                else -> onNavigateBack
                            }
                        )
                    },
                    actions = { if (!state.showOnboarding) PeriodizationTopBarActions(uiState, viewModel, showResetDialog) },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                val overview = state.planOverview
                when {
                    state.isLoading || state.isGenerating -> Loading(if (state.isGenerating) "Составляем программу…" else null)
                    state.showOnboarding -> PeriodizationOnboarding(onboardingState.value, viewModel)
                    state.showFullProgram -> FullProgram(state, viewModel)
                    state.hasPlan && overview != null -> PlanDashboard(state, overview, viewModel)
                    else -> Column(Modifier.align(Alignment.Center).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(if (state.profile == null) "Профиль не заполнен" else "Программа ещё не создана")
                        if (state.profile != null) Button(onClick = RegeneratePlanAction(viewModel)) { Text("Создать программу") }
                    }
                }
            }
        }
    }
}

@Composable
private fun Loading(text: String?) = Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
    CircularProgressIndicator(color = AccentGreen)
    text?.let { Text(it, Modifier.padding(top = 12.dp)) }
}

@Composable
private fun ProgramCard(content: @Composable () -> Unit) = Card(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(16.dp),
    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
) { Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) { content() } }

@Composable
private fun CardTitle(text: String, color: Color = Color.Unspecified) =
    Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = color)

/** The plan: its header with the phases, the current phase, the last progress check, today's workout and the actions. */
@Composable
private fun PlanDashboard(state: PeriodizationUiState, overview: PlanOverview, viewModel: PeriodizationViewModel) {
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { PlanDashboardHeaderItem(overview, OpenFullProgramAction(viewModel)) }
        item { PlanDashboardProgressItem(overview) }
        state.evaluationResult?.let { result -> item { EvaluationCard(result) } }
        item { TodayWorkoutCard(state.todayWorkout) }
        item {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = ImportToWorkoutsAction(viewModel), enabled = !state.isImporting, modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = AccentGreen)) { Text("Добавить в тренировки") }
                OutlinedButton(onClick = ExportProgramPdfAction(viewModel), enabled = !state.isExporting, modifier = Modifier.fillMaxWidth()) {
                    Text("Скачать PDF")
                }
                OutlinedButton(onClick = RegeneratePlanAction(viewModel), modifier = Modifier.fillMaxWidth()) { Text("Пересоздать программу") }
            }
        }
    }
}

/** The plan's name, length and phases, the overall progress, and the way into the whole program. */
@Composable
internal fun PlanHeaderCard(overview: PlanOverview, onOpenFullProgram: () -> Unit) = ProgramCard {
    val plan = overview.masterPlan
    CardTitle(plan.name, AccentGreen)
    Text("${plan.totalWeeks} нед. · с ${plan.startDate.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))}")
    overview.mesocycles.forEach { meso ->
        Text("${meso.type.emoji} ${meso.type.displayName} — ${meso.durationWeeks} нед.", color = getMesoColor(meso.type))
    }
    LinearProgressIndicator(progress = { overview.overallProgress }, modifier = Modifier.fillMaxWidth(), color = AccentGreen)
    Text("Пройдено ${(overview.overallProgress * 100).toInt()}% · тренировок выполнено: ${overview.totalWorkoutsCompleted}")
    TextButton(onClick = onOpenFullProgram) { Text("Вся программа") }
}

/** The current phase: its week, progress, days left and its sets, reps and rest. */
@Composable
internal fun PhaseProgressCard(overview: PlanOverview) = ProgramCard {
    val meso = overview.currentMesocycle ?: overview.mesocycles.firstOrNull() ?: return@ProgramCard
    Row(verticalAlignment = Alignment.CenterVertically) {
        CardTitle("${meso.type.emoji} ${meso.type.displayName}", getMesoColor(meso.type))
        PhaseProgressLabel(overview, meso)
    }
    Text(meso.type.description, style = MaterialTheme.typography.bodySmall)
    LinearProgressIndicator(progress = { overview.currentPhaseProgress }, modifier = Modifier.fillMaxWidth(), color = getMesoColor(meso.type))
    Text("Подходы: ${meso.targetSets} · повторы: ${meso.targetRepsMin}–${meso.targetRepsMax} · отдых: ${meso.restSecondsMin}–${meso.restSecondsMax} с")
    Text("До следующей фазы: ${overview.daysUntilNextPhase} дн.")
}

@Composable
private fun EvaluationCard(result: PlanUpdateResult) = ProgramCard {
    CardTitle("Оценка прогресса", AccentPurple)
    Text(when (result) {
        PlanUpdateResult.NO_CHANGE -> "Прогресс в норме, план без изменений"
        PlanUpdateResult.DELOAD_INSERTED -> "Плато: добавлена разгрузочная неделя"
        PlanUpdateResult.MESOCYCLE_TRANSITIONED -> "Начат следующий мезоцикл"
        PlanUpdateResult.PLAN_COMPLETED -> "Программа завершена"
    })
}

@Composable
private fun TodayWorkoutCard(today: TodayWorkout?) = ProgramCard {
    if (today == null) {
        CardTitle("Сегодня отдых")
        return@ProgramCard
    }
    CardTitle("Сегодня: ${today.workoutDay.name}", getMesoColor(today.mesocycleType))
    Text("Неделя ${today.weekNumber}" + if (today.isDeload) " · разгрузка" else "")
    Text(today.motivationalMessage, style = MaterialTheme.typography.bodySmall)
    today.warmupExercises.forEach { ExerciseLine(it, "Разминка: ") }
    today.exercises.forEach { ex ->
        ExerciseLine(ex.exercise, weight = ex.adjustedTargetWeight)
        ex.progressionNote?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}

@Composable
private fun ExerciseLine(e: PeriodizedExerciseEntity, prefix: String = "", weight: Float? = e.targetWeight) =
    Text("$prefix${e.exerciseName} — ${e.targetSets}×${e.targetRepsMin}–${e.targetRepsMax}" + (weight?.let { " · $it кг" } ?: ""))

/** The whole program: the current week day by day, with its import and PDF. */
@Composable
private fun FullProgram(state: PeriodizationUiState, viewModel: PeriodizationViewModel) {
    val program = state.fullProgram
    if (state.isFullProgramLoading || program == null) {
        Loading(if (state.isFullProgramLoading) null else "Не удалось загрузить программу")
        return
    }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            ProgramCard {
                CardTitle(program.planName, AccentGreen)
                Text("${program.goalDisplayName} · ${program.totalWeeks} нед.")
                Text("${program.splitDisplayName} · ${program.daysPerWeek} трен. в неделю")
                Text("Текущая фаза: ${program.currentPhaseName}")
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = FullProgramImportAction(viewModel), enabled = !state.isImporting,
                        colors = ButtonDefaults.buttonColors(containerColor = AccentGreen)) { Text("В тренировки") }
                    OutlinedButton(onClick = FullProgramPdfAction(viewModel), enabled = !state.isExporting) { Text("PDF") }
                }
            }
        }
        items(program.workoutDays) { day -> ProgramDayCard(day) }
    }
}

@Composable
private fun ProgramDayCard(day: FullProgramDay) = ProgramCard {
    CardTitle("${day.dayOfWeekName}: ${day.dayName}", if (day.isRestDay) Color.Unspecified else AccentGreen)
    if (day.isRestDay) return@ProgramCard
    Text("≈ ${day.estimatedDurationMin} мин", style = MaterialTheme.typography.bodySmall)
    day.warmupDescription?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    day.warmupExercises.forEach { ExerciseLine(it, "Разминка: ") }
    day.mainExercises.forEach { ExerciseLine(it) }
}
