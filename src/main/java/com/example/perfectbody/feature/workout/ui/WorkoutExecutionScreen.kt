/*
 * Runs one workout day. It shows a spinner until the day loads, then an optional timer card above
 * the exercise list, with voice control in the top bar. All data comes from
 * WorkoutExecutionViewModel.uiState, and the only local state is a flag for the microphone
 * explanation. The microphone button stops listening, starts it, or asks for RECORD_AUDIO, and a
 * granted permission starts listening. Three dialogs can appear over the screen: completion when
 * workoutEnded is set, the microphone explanation, and errorMessage, which is cleared through
 * dismissError. Exercise cards track ticked sets by the key "exerciseId_setIndex" in
 * completedSets.
 */
package com.example.perfectbody.feature.workout.ui

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.feature.technique.data.ExerciseTechniqueRepository
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRefWithDetails

/** Route "workout_execution/{dayId}" (Long argument "dayId", read by WorkoutExecutionViewModel). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutExecutionScreen(
    navController: NavController,
    viewModel: WorkoutExecutionViewModel = hiltViewModel()
) {
    // The whole screen and its dialogs read state.value, so each uiState emission redraws them.
    val state = viewModel.uiState.collectAsState()
    val showPermissionDialog = remember { mutableStateOf(false) }
    // Refusing the microphone only explains why; the run goes on without voice commands.
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.startVoiceListening() else showPermissionDialog.value = true
    }
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { WorkoutExecutionTitle(state) },
                    navigationIcon = { NavigationIcon(navController) },
                    actions = {
                        LastVoiceCommandTitle(state)(this)
                        IconButton(onClick = {
                            when {
                                // The order matters. Checking listening first lets the same button
                                // turn listening off, and the permission prompt appears only when
                                // isVoiceAvailable returns false.
                                state.value.isListeningForCommand -> viewModel.stopVoiceListening()
                                viewModel.isVoiceAvailable() -> viewModel.startVoiceListening()
                                else -> micPermission.launch(Manifest.permission.RECORD_AUDIO)
                            }
                        }) {
                            // The icon shows the current listening state, not whether the
                            // permission has been granted.
                            Icon(if (state.value.isListeningForCommand) Icons.Default.Mic else Icons.Default.MicOff, "Голосовое управление")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
                AnimatedVisibility(visible = state.value.isListeningForCommand) { AnimatedSurfaceContent() }
                state.value.voiceError?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
                // While the day is null, only the listening indicator and voice error can appear
                // above the spinner. The timer card and the list wait for the day to load.
                if (state.value.day == null) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                } else {
                    // The timer card appears only after the run has started.
                    if (state.value.isWorkoutStarted) ExecutionTimerCard(state.value, viewModel)
                    val content = WorkoutExecutionLazyColumnContent(state, viewModel, navController)
                    // weight(1f) gives the list the height left below the indicator, messages and
                    // timer card, so it scrolls within that space.
                    LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) { content(this) }
                }
            }
        }
    }
    // Dismissing the dialog and tapping OK use the same completion action, built from the
    // viewmodel and navController.
    if (state.value.workoutEnded) {
        AlertDialog(
            onDismissRequest = WorkoutExecutionCompletionAction(viewModel, navController),
            title = workoutFinishedTitle,
            text = { Text(state.value.completionMessage) },
            confirmButton = { TextButton(onClick = WorkoutExecutionCompletionAction(viewModel, navController), content = OkButtonLabel) }
        )
    }
    // Shown only after the microphone permission has been refused. Both ways of closing it just
    // clear the flag.
    if (showPermissionDialog.value) {
        AlertDialog(
            onDismissRequest = WorkoutExecutionPermissionDismiss(showPermissionDialog),
            title = { MicPermissionTextContent() },
            text = VoiceMicPermissionText,
            confirmButton = { TextButton(onClick = WorkoutExecutionPermissionDismiss(showPermissionDialog), content = gotItLabel) }
        )
    }
    // The error dialog stays up as long as errorMessage is non-null. Both closing paths call
    // dismissError.
    state.value.errorMessage?.let { message ->
        AlertDialog(
            onDismissRequest = viewModel::dismissError,
            text = { Text(message) },
            confirmButton = { TextButton(onClick = viewModel::dismissError, content = gotItLabel) }
        )
    }
}

/** The running timer: phase, seconds left, +30 s and stop, with the total time of the run. */
@Composable
private fun ExecutionTimerCard(state: ExecutionUiState, viewModel: WorkoutExecutionViewModel) {
    // This when has no else branch, so it must cover every TimerState, and a new state will not
    // compile until it gets a label here.
    val phase = when (state.timerState) {
        TimerState.IDLE -> "Готовность"
        TimerState.PREPARATION -> "Подготовка"
        TimerState.WORK -> "Работа"
        TimerState.REST -> "Отдых"
    }
    ModernCard(Modifier.padding(bottom = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(phase, fontWeight = FontWeight.Bold)
                // Seconds are shown as minutes and zero-padded seconds, so 125 reads "2:05" and 9
                // reads "0:09". The total time below uses the same format.
                Text("%d:%02d".format(state.timerSeconds / 60, state.timerSeconds % 60), fontSize = 40.sp, fontWeight = FontWeight.Bold)
                Text("Общее время: %d:%02d".format(state.totalTimeSeconds / 60, state.totalTimeSeconds % 60), style = MaterialTheme.typography.bodySmall)
            }
            TextButton(onClick = AddTimeAction(viewModel)) { Plus30SecondsTextButtonContent() }
            IconButton(onClick = viewModel::stopTimer) { StopIconContent() }
        }
    }
}

/** Shown before the run starts: the day's size, the timer settings and the start button. */
@Composable
fun WorkoutExecutionHeader(viewModel: WorkoutExecutionViewModel) {
    // This collects uiState itself instead of taking state as a parameter, so it redraws on its
    // own emissions. The exercise count is 0 while the day is still null.
    val state = viewModel.uiState.collectAsState().value
    val timer = state.timerSettings
    ModernCard {
        Text("Упражнений: ${state.day?.exercises?.size ?: 0}", fontWeight = FontWeight.Bold)
        Text(
            "Подготовка ${timer.preparationTime} с · подход ${timer.setDuration} с · отдых ${timer.restTime} с",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Button(onClick = viewModel::startWorkout, modifier = Modifier.padding(top = 4.dp)) { StartTrainingButtonContent() }
    }
}

/** One exercise of the run: its sets to tick or start by hand, and its technique page. */
@Composable
fun ExecutionExerciseCard(
    exerciseRef: WorkoutExerciseRefWithDetails,
    completedSets: Set<String>,
    isCurrentExercise: Boolean,
    currentSetIndex: Int,
    autoPhase: AutoWorkoutPhase,
    onToggleSet: (Int) -> Unit,
    onSetTimerStart: () -> Unit,
    onManualSetTimer: (Int) -> Unit,
    onTechniqueClick: (String) -> Unit
) {
    // The same accent colours the current exercise's border and the active set's label.
    val accent = Color(0xFF00C9A7)
    // Only the current exercise gets the 2 dp border. Its 20 dp corners are set here, separately
    // from ModernCard's own shape.
    ModernCard(if (isCurrentExercise) Modifier.border(2.dp, accent, RoundedCornerShape(20.dp)) else Modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(exerciseRef.exercise.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                val weight = if (exerciseRef.ref.targetWeight > 0f) " · ${exerciseRef.ref.targetWeight} кг" else ""
                Text("${exerciseRef.ref.targetSets} × ${exerciseRef.ref.targetReps}$weight", style = MaterialTheme.typography.bodySmall)
            }
            IconButton(onClick = onSetTimerStart) { Icon(Icons.Default.Timer, "Таймер подхода") }
        }
        // The technique button appears only when a guide is found by the exercise's name.
        ExerciseTechniqueRepository.findByExerciseName(exerciseRef.exercise.name)?.let { technique ->
            TextButton(onClick = { onTechniqueClick(technique.id) }) { FullTechniqueTextButtonContent() }
        }
        // There is one row per target set, labelled from 1, so a ref with 0 sets shows no rows.
        repeat(exerciseRef.ref.targetSets) { setIndex ->
            val done = "${exerciseRef.ref.exerciseId}_$setIndex" in completedSets
            // A set is highlighted only when its index equals currentSetIndex and autoPhase is not
            // IDLE.
            val active = setIndex == currentSetIndex && autoPhase != AutoWorkoutPhase.IDLE
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = done, onCheckedChange = { onToggleSet(setIndex) })
                Text(
                    "Подход ${setIndex + 1}",
                    Modifier.weight(1f),
                    color = if (active) accent else Color.Unspecified,
                    fontWeight = if (active) FontWeight.Bold else FontWeight.Normal
                )
                // The manual start button appears only on sets that are not yet ticked.
                if (!done) TextButton(onClick = { onManualSetTimer(setIndex) }) { StartTextButtonContent() }
            }
        }
    }
}

/** Ticks (or unticks) a set of [exerciseRef] by its index. */
internal fun workoutExecutionToggleSet(viewModel: WorkoutExecutionViewModel, exerciseRef: WorkoutExerciseRefWithDetails): (Int) -> Unit =
    { setIndex -> viewModel.toggleSet(exerciseRef.ref.exerciseId, setIndex) }
