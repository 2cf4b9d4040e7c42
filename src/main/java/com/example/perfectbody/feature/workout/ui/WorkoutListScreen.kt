/*
 * Shows the workout-plan list screen and the two dialogs that add plans to it. The view model's ui
 * state is collected and passed with the list state to the screen content, while the top bar
 * forwards drawer requests to the caller. Two local boolean flags decide whether the manual create
 * dialog or the AI survey dialog is shown. The FAB and the content can both set these flags. Each
 * dialog calls the view model (createPlan or generateAiPlan) and then clears its own flag to
 * close. The survey dialog builds its single-choice questions from SurveySection and
 * SingleSelectChips.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.FitnessCenter
import androidx.compose.material.icons.rounded.Title
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.ModernTextField
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity

/**
 * The dialog flags are held with remember, not rememberSaveable, so an open dialog survives
 * recomposition but is closed again if the composable is recreated, for example on a configuration
 * change.
 */
@Composable
fun WorkoutListScreen(
    navController: NavController,
    model: WorkoutViewModel = hiltViewModel(),
    onOpenDrawer: () -> Unit
) {
    // Any new uiState emission from the view model recomposes the screen and feeds the new value
    // to screenContent.
    val uiState by model.uiState.collectAsState()

    var showCreateDialog by remember { mutableStateOf(false) }
    var showAiDialog by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // This mirrors the list's scroll flag into local state that is passed to screenFab.
    var isScrolling by remember { mutableStateOf(false) }

    // The effect is keyed on isScrollInProgress, so it restarts each time the flag flips and
    // copies the new value. Scrolling then releasing sets isScrolling to true and then back to
    // false.
    LaunchedEffect(listState.isScrollInProgress) {
        isScrolling = listState.isScrollInProgress
    }

    AppBackground {
        Scaffold(
            topBar = {
                screenTopBar(
                    onOpenDrawer = {
                        onOpenDrawer()
                    },
                )
            },
            floatingActionButton = {
                screenFab(
                    isScrolling = isScrolling,
                    onAiClick = { showAiDialog = true },
                    onCreateClick = { showCreateDialog = true },
                )
            },
            containerColor = Color.Transparent
        ) { paddingValues ->
            screenContent(
                listState = listState,
                uiState = uiState,
                onAiClick = { showAiDialog = true },
                vm = model,
                navController = navController,
                onCreateClick = { showCreateDialog = true },
                paddingValues = paddingValues,
            )

            // The dialog is composed inside the Scaffold content only while the flag is true.
            // Confirming calls createPlan before clearing the flag, so the dialog closes only
            // after the plan request is sent. Dismissing clears the flag without calling the view
            // model.
            if (showCreateDialog) {
                CreatePlanDialog(
                    onDismiss = { showCreateDialog = false },
                    onConfirm = { name, desc ->
                        model.createPlan(name, desc)
                        showCreateDialog = false
                    }
                )
            }

            // The survey answers go straight to generateAiPlan, and the dialog closes right after
            // the call whatever the generation result is.
            if (showAiDialog) {
                AiPlanSurveyDialog(
                    onDismiss = { showAiDialog = false },
                    onGenerate = { goal, days, equipment, experience ->
                        model.generateAiPlan(goal, days, equipment, experience)
                        showAiDialog = false
                    }
                )
            }
        }
    }
}

/**
 * The whole card is clickable through onClick, while the delete icon has its own onDelete
 * callback, so the caller decides what opening and deleting a plan do.
 */
@Composable
fun WorkoutPlanCard(
    plan: WorkoutPlanEntity,
    onClick: () -> Unit,
    onDelete: () -> Unit
) {
    ModernCard(
        modifier = Modifier.clickable { onClick() }
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Иконка в кружочке
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(
                        Brush.linearGradient(
                            listOf(Color(0xFF00C9A7), Color(0xFF92FE9D))
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Rounded.FitnessCenter, null, tint = Color.White, modifier = Modifier.size(24.dp))
            }

            Spacer(Modifier.width(16.dp))

            // With weight(1f) the text column takes the width left after the icon circle and the
            // delete button, which keeps the delete button at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(plan.name, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                // Only an exactly empty description is skipped. A description made only of spaces
                // still adds a second line.
                if (plan.description.isNotEmpty()) {
                    Text(plan.description, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }

            IconButton(onClick = onDelete) {
                Icon(Icons.Rounded.Delete, "Удалить план", tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

// Диалог создания использует AlertDialog со стилем
@Composable
fun CreatePlanDialog(onDismiss: () -> Unit, onConfirm: (String, String) -> Unit) {
    // Both fields start empty, and because they are remembered inside the dialog, reopening it
    // after it has left composition starts again from blank fields.
    var name by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }

    // The confirm button only calls onConfirm when the name is not blank, so pressing it with an
    // empty name leaves the dialog open. The name and description are passed untrimmed, and the
    // description may be empty.
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.colorScheme.surface,
        shape = RoundedCornerShape(24.dp),
        title = ComposableSingletons.WorkoutListScreen.workoutPlanTitle,
        text = {
            Column {
                ModernTextField(name, { name = it }, "Название", Icons.Rounded.Title)
                Spacer(Modifier.height(8.dp))
                ModernTextField(description, { description = it }, "Описание (опционально)", Icons.Rounded.Description)
            }
        },
        confirmButton = {
            Button(
                onClick = { if (name.isNotBlank()) onConfirm(name, description) },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF00C9A7)),
                content = ComposableSingletons.WorkoutListScreen.createLabel
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletons.WorkoutListScreen.createPlanCancelLabel)
        }
    )
}

/**
 * Every answer starts preselected, so pressing Generate always passes a value for each of the four
 * questions even if the user changes nothing.
 */
@Composable
fun AiPlanSurveyDialog(
    onDismiss: () -> Unit,
    onGenerate: (String, Int, String, String) -> Unit
) {
    var selectedGoal by remember { mutableStateOf("Набор мышечной массы") }
    // The day count is kept as an Int for onGenerate, but the chip group only works with strings,
    // so it is converted both ways below.
    var selectedDays by remember { mutableIntStateOf(4) }
    var selectedEquipment by remember { mutableStateOf("Тренажёрный зал") }
    var selectedExperience by remember { mutableStateOf("Средний") }

    // Each default above must match one of these entries exactly, or no chip in that group appears
    // selected.
    val goals = listOf("Набор мышечной массы", "Жиросжигание", "Сила", "Рельеф", "Выносливость")
    val daysOptions = listOf(2, 3, 4, 5, 6)
    val equipmentOptions = listOf("Тренажёрный зал", "Дома с гантелями", "Турник и брусья")
    val experienceOptions = listOf("Новичок", "Средний", "Продвинутый")

    val AIColor = Color(0xFF7B1FA2)

    AlertDialog(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(28.dp),
        containerColor = MaterialTheme.colorScheme.surface,
        title = { Text("AI-план тренировок", fontWeight = FontWeight.Bold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text("Подберём упражнения под ваш профиль", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)

                SurveySection(title = "Цель программы") {
                    SingleSelectChips(goals, selectedGoal) { selectedGoal = it }
                }

                SurveySection(title = "Тренировок в неделю") {
                    // The day options are shown as their string forms, and the selected chip is
                    // found by comparing against "$selectedDays". toInt only ever receives one of
                    // those generated strings, so tapping "5" sets selectedDays to 5 and the "5"
                    // chip is then highlighted.
                    SingleSelectChips(daysOptions.map { "$it" }, "$selectedDays") { selectedDays = it.toInt() }
                }

                SurveySection(title = "Оборудование") {
                    SingleSelectChips(equipmentOptions, selectedEquipment) { selectedEquipment = it }
                }

                SurveySection(title = "Ваш уровень") {
                    SingleSelectChips(experienceOptions, selectedExperience) { selectedExperience = it }
                }
            }
        },
        confirmButton = {
            Button(
                onClick = { onGenerate(selectedGoal, selectedDays, selectedEquipment, selectedExperience) },
                colors = ButtonDefaults.buttonColors(containerColor = AIColor),
                shape = RoundedCornerShape(14.dp)
            ) { Text("Сгенерировать") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletons.WorkoutListScreen.aiPlanSurveyCancelLabel)
        }
    )
}

/**
 * The section puts a bold title above whatever chip group or other content the caller passes in.
 */
@Composable
private fun SurveySection(title: String, content: @Composable () -> Unit) {
    Column {
        Text(title, fontWeight = FontWeight.Bold, fontSize = 14.sp)
        Spacer(Modifier.height(6.dp))
        content()
    }
}

/**
 * The chip group holds no state itself. The caller owns the selected value and updates it in
 * onSelect, and the chips wrap onto new lines when they do not fit in one row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SingleSelectChips(options: List<String>, selected: String, onSelect: (String) -> Unit) {
    val AIColor = Color(0xFF7B1FA2)
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Selection is decided by string equality, so if two options had the same text, both chips
        // would appear selected together.
        options.forEach { option ->
            FilterChip(
                selected = selected == option,
                onClick = { onSelect(option) },
                label = { Text(option, fontSize = 12.sp) },
                shape = RoundedCornerShape(12.dp),
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = AIColor,
                    selectedLabelColor = Color.White
                )
            )
        }
    }
}
