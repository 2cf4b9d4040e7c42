/*
 * Shows one workout plan's days and lets the user add days and exercises, assign days to weekdays
 * and set reminders. The screen reads WorkoutDetailViewModel's uiState and keeps three pieces of
 * local dialog state. Two are flags, for adding a day and for the schedule. The third is the id of
 * the day that is receiving an exercise, where null means that dialog is closed. Each dialog
 * gathers input and passes it back through viewmodel callbacks or small action helpers built from
 * the viewmodel and that state. The schedule dialog opens its own reminder dialog for a weekday,
 * which hands a parsed date and time back up.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.feature.technique.data.ExerciseTechniqueRepository
import com.example.perfectbody.feature.workout.data.ExerciseEntity
import com.example.perfectbody.feature.workout.data.WorkoutDayWithExercises
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters

/** Route "workout_detail/{planId}" (Long argument "planId", read by WorkoutDetailViewModel). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutDetailScreen(
    navController: NavController,
    viewModel: WorkoutDetailViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on every new uiState. The dialogs below read
    // state.value, so they always see the latest plan.
    val state = viewModel.uiState.collectAsState()
    val showAddDayDialog = remember { mutableStateOf(false) }
    // A single nullable field both opens the add-exercise dialog and records which day gets the
    // exercise, so the dialog can never be open without a target day.
    val showAddExerciseDialog = remember { mutableStateOf<Long?>(null) }
    val showScheduleDialog = remember { mutableStateOf(false) }
    // The LazyColumn and the floating button share this list state, so the add-day button hides
    // while the list is being scrolled and returns when scrolling stops.
    val listState = rememberLazyListState()
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("План тренировок", fontWeight = FontWeight.Bold) },
                    navigationIcon = { NavigationIcon(navController) },
                    actions = { ScheduleAction(showScheduleDialog) },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            },
            floatingActionButton = {
                AnimatedVisibility(visible = !listState.isScrollInProgress) { AddDayButton(showAddDayDialog) }
            }
        ) { padding ->
            val dayList = WorkoutDayList(state, showAddExerciseDialog, viewModel, navController)
            // dayList is a LazyListScope lambda built outside the LazyColumn and applied to its
            // scope here. The Scaffold padding is applied before the side padding so the content
            // clears the top bar.
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) { dayList(this) }
        }
    }
    // The dialogs are composed after AppBackground and are shown only while their state is set.
    // Clearing that state removes them, so their remembered input is discarded with them.
    if (showAddDayDialog.value) {
        AddDayDialog(onDismiss = AddDayDialogDismiss(showAddDayDialog), onConfirm = AddDayConfirm(viewModel, showAddDayDialog))
    }
    if (showScheduleDialog.value) {
        // The reminder callback forwards the weekday, day id, date and time, with true as the
        // third argument of updateScheduleWithNotification. The trailing lambda closes the dialog.
        ScheduleDialog(state.value, viewModel::updateSchedule, { dayOfWeek, dayId, date, time ->
            viewModel.updateScheduleWithNotification(dayOfWeek, dayId, true, date, time)
        }) { showScheduleDialog.value = false }
    }
    // The day id captured here goes into both confirm helpers, for catalogue exercises and for
    // custom ones.
    showAddExerciseDialog.value?.let { dayId ->
        AddExerciseDialog(
            exercises = state.value.allExercises,
            onDismiss = AddExerciseDialogDismiss(showAddExerciseDialog),
            onConfirm = AddExerciseToDay(viewModel, dayId, showAddExerciseDialog),
            onConfirmCustom = AddCustomExerciseToDay(viewModel, dayId, showAddExerciseDialog)
        )
    }
}

/** One day of a plan: its exercises (each opens its technique page), start, add exercise, delete. */
@Composable
fun WorkoutDayCard(
    dayWithExercises: WorkoutDayWithExercises,
    onAddExerciseClick: () -> Unit,
    onDeleteDay: () -> Unit,
    onDeleteExerciseRef: (Long) -> Unit,
    onStartClick: () -> Unit,
    onExerciseClick: (String) -> Unit
) {
    ModernCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the day name all the space the two icon buttons leave, which keeps
            // the buttons at the end of the row.
            Text(dayWithExercises.day.name, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            IconButton(onClick = onStartClick) { Icon(Icons.Default.PlayArrow, "Начать тренировку") }
            IconButton(onClick = onDeleteDay) { Icon(Icons.Default.Delete, "Удалить день") }
        }
        dayWithExercises.exercises.forEach { item ->
            Row(
                Modifier.fillMaxWidth().clickable {
                    // The row looks up a technique guide by the exercise's name. If no guide
                    // matches, the tap does nothing.
                    ExerciseTechniqueRepository.findByExerciseName(item.exercise.name)?.let { onExerciseClick(it.id) }
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    Text(item.exercise.name)
                    // The weight is added only when it is above zero. A ref with 3 sets, 10 reps
                    // and 50.0 kg reads "3 × 10 · 50.0 кг", and the same ref with weight 0 reads
                    // "3 × 10".
                    val weight = if (item.ref.targetWeight > 0f) " · ${item.ref.targetWeight} кг" else ""
                    Text("${item.ref.targetSets} × ${item.ref.targetReps}$weight", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // Deleting passes the ref's id, not the exercise's id, so only this day's entry
                // for the exercise is targeted.
                IconButton(onClick = { onDeleteExerciseRef(item.ref.id) }) { Icon(Icons.Default.Close, "Удалить упражнение") }
            }
        }
        TextButton(onClick = onAddExerciseClick) {
            Icon(Icons.Default.Add, null)
            Text("Добавить упражнение")
        }
    }
}

/**
 * Asks for a new day's name. The text lives only as long as the dialog is composed, so each new
 * opening starts with an empty field.
 */
@Composable
fun AddDayDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    val name = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Новый день") },
        text = { OutlinedTextField(name.value, AddDayNameChange(name), label = { Text("Название (напр. День ног)") }, singleLine = true) },
        confirmButton = { TextButton(onClick = AddDayConfirmAction(onConfirm, name)) { Text("Добавить") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } }
    )
}

/** Picks an exercise from the catalogue (or names a custom one) with its sets, reps and weight. */
@Composable
fun AddExerciseDialog(
    exercises: List<ExerciseEntity>,
    onDismiss: () -> Unit,
    onConfirm: (Long, Int, Int, Float) -> Unit,
    onConfirmCustom: (String, Int, Int, Float) -> Unit
) {
    // The dialog body has three modes. customMode shows a free-text name, a null selection shows
    // the catalogue, and a chosen exercise shows its name with a change button. customMode is
    // checked first.
    val customMode = remember { mutableStateOf(false) }
    val customName = remember { mutableStateOf("") }
    // Sets, reps and weight are kept as the raw text the user types, starting at "3", "10" and
    // "0". All of them, with the mode, the name and the selection, go to AddExerciseConfirmAction,
    // which receives both confirm callbacks.
    val sets = remember { mutableStateOf("3") }
    val reps = remember { mutableStateOf("10") }
    val weight = remember { mutableStateOf("0") }
    val selected = remember { mutableStateOf<ExerciseEntity?>(null) }
    // KeyboardOptions only choose the keyboard that appears and do not filter what is typed. Sets
    // and reps share the number pad, while weight below gets a decimal pad so fractional kilograms
    // can be entered.
    val number = KeyboardOptions(keyboardType = KeyboardType.Number)
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = "Добавить упражнение") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val exercise = selected.value
                if (customMode.value) {
                    OutlinedTextField(customName.value, CustomNameChange(customName), label = { Text("Название упражнения") }, singleLine = true)
                    TextButton(onClick = SwitchToExerciseListAction(customMode)) { Text("Выбрать из списка") }
                } else if (exercise == null) {
                    // The catalogue content is given the selected state so a pick can switch the
                    // dialog to its third mode.
                    val list = ExerciseListContent(exercises, selected)
                    // The height cap keeps a long catalogue scrolling inside the dialog while the
                    // sets, reps and weight row stays visible underneath.
                    LazyColumn(Modifier.heightIn(max = 240.dp)) { list(this) }
                    TextButton(onClick = SwitchToCustomExerciseAction(customMode)) { Text("Своё упражнение") }
                } else {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(exercise.name, Modifier.weight(1f), fontWeight = FontWeight.Bold)
                        TextButton(onClick = ClearSelectedExerciseAction(selected)) { Text("Изменить") }
                    }
                }
                // This row is outside the mode branches, so the sets, reps and weight typed so far
                // are kept when the user switches between catalogue, custom and selected modes.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(sets.value, SetsChange(sets), Modifier.weight(1f), label = { Text("Подходы") }, keyboardOptions = number, singleLine = true)
                    OutlinedTextField(reps.value, RepsChange(reps), Modifier.weight(1f), label = { Text("Повторы") }, keyboardOptions = number, singleLine = true)
                    OutlinedTextField(weight.value, WeightChange(weight), Modifier.weight(1f), label = { Text("Вес, кг") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), singleLine = true)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = AddExerciseConfirmAction(onConfirmCustom, customMode, customName, sets, reps, weight, selected, onConfirm)) { Text("Добавить") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } }
    )
}

/**
 * Which day of the plan is trained on which weekday (ISO 1–7); "Отдых" clears the weekday. A trained
 * weekday's bell sets a reminder at a date and time (onRemind).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ScheduleDialog(
    state: WorkoutDetailUiState,
    onSelect: (Int, Long?) -> Unit,
    onRemind: (Int, Long, LocalDate, LocalTime) -> Unit,
    onDismiss: () -> Unit
) {
    // A weekday's list index plus one gives its ISO number, so "Пн" at index 0 is 1 (Monday) and
    // "Вс" is 7. ReminderDialog relies on this when it calls DayOfWeek.of.
    val weekdays = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс")
    // Holds the ISO weekday whose reminder dialog is open, or null when it is closed.
    val reminderFor = remember { mutableStateOf<Int?>(null) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Расписание") },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                weekdays.forEachIndexed { index, weekday ->
                    val dayOfWeek = index + 1
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(weekday, Modifier.weight(1f), fontWeight = FontWeight.Bold)
                        // The bell appears only for weekdays that have a day assigned, because a
                        // reminder needs a day id.
                        if (state.schedule[dayOfWeek] != null) {
                            IconButton(onClick = { reminderFor.value = dayOfWeek }) { Icon(Icons.Default.Notifications, "Напоминание: $weekday") }
                        }
                    }
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // "Отдых" is highlighted when the weekday has no entry. Tapping it reports
                        // null for that weekday.
                        FilterChip(state.schedule[dayOfWeek] == null, { onSelect(dayOfWeek, null) }, { Text("Отдых") })
                        // There is one chip per plan day, and the one whose id matches the
                        // weekday's entry is highlighted. If the entry holds an id that is not in
                        // state.days, no chip in the row is highlighted.
                        state.days.forEach { d ->
                            FilterChip(state.schedule[dayOfWeek] == d.day.id, { onSelect(dayOfWeek, d.day.id) }, { Text(d.day.name) })
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Готово") } }
    )
    // The reminder dialog is composed after the schedule dialog and closes by clearing
    // reminderFor.
    reminderFor.value?.let { dayOfWeek ->
        ReminderDialog(dayOfWeek, onDismiss = { reminderFor.value = null }) { date, time ->
            state.schedule[dayOfWeek]?.let { onRemind(dayOfWeek, it, date, time) }
            reminderFor.value = null
        }
    }
}

/** The reminder's date (the weekday's next date by default) and time; saved only when both read. */
@Composable
private fun ReminderDialog(dayOfWeek: Int, onDismiss: () -> Unit, onSave: (LocalDate, LocalTime) -> Unit) {
    // nextOrSame counts today as a match. For weekday 3 (Wednesday), opening this on a Monday
    // gives the Wednesday two days later, and opening it on a Wednesday gives today. The date is
    // held as ISO text such as 2025-03-05.
    val date = remember { mutableStateOf(LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.of(dayOfWeek))).toString()) }
    val time = remember { mutableStateOf("18:00") }
    // Both fields are parsed again on every recomposition after trimming, and any parse failure
    // gives null. ISO time needs a two-digit hour, so "09:00" parses but "9:00" does not.
    val parsed = runCatching { LocalDate.parse(date.value.trim()) to LocalTime.parse(time.value.trim()) }.getOrNull()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Напоминание") },
        text = {
            Column {
                OutlinedTextField(date.value, { date.value = it }, label = { Text("Дата (ГГГГ-ММ-ДД)") }, singleLine = true)
                OutlinedTextField(time.value, { time.value = it }, label = { Text("Время (ЧЧ:ММ)") }, singleLine = true)
            }
        },
        confirmButton = { TextButton(onClick = { parsed?.let { onSave(it.first, it.second) } }, enabled = parsed != null) { Text("Сохранить") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } }
    )
}
