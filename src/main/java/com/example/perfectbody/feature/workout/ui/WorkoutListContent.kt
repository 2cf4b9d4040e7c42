/*
 * Shows the workout-plan list as one lazy column, plus a dialog on top whenever the UI state
 * carries an AI error. Rows come in a fixed order: heading, an AI progress row while a plan is
 * being generated, an empty-state card, one card per plan, then a bottom spacer. Taps go outward:
 * opening a plan navigates to "workout_detail/<id>", deleting calls the view model, and the create
 * and AI buttons call the callbacks passed in.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.ModernCard

/** The plan list of the "workout_list" route: plans, their empty state, AI progress and AI error. */
@Composable
internal fun screenContent(
    listState: LazyListState,
    uiState: WorkoutListUiState,
    onAiClick: () -> Unit,
    vm: WorkoutViewModel,
    navController: NavController,
    onCreateClick: () -> Unit,
    paddingValues: PaddingValues,
) {
    // The caller owns the list state, so the caller keeps the scroll position. The scaffold
    // padding is applied before the 16 dp side padding.
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item { Text("Мои Тренировки", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold) }
        // Depends only on isAiGenerating, not on whether plans exist, so it can sit above existing
        // plan cards.
        if (uiState.isAiGenerating) item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                Spacer(Modifier.width(12.dp))
                Text("AI составляет план…")
            }
        }
        // Requires both no plans and not loading, so the empty card does not appear while the
        // first load is still running.
        if (uiState.plans.isEmpty() && !uiState.isLoading) item {
            ModernCard {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Пока нет планов тренировок", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Button(onClick = onCreateClick, content = CreatePlanButtonLabel)
                    TextButton(onClick = onAiClick) { Text("Создать план с AI") }
                }
            }
        }
        // Keyed by plan id, so a deleted or reordered plan keeps its own item state instead of
        // taking the state of whatever row now has its index.
        items(uiState.plans, key = { it.id }) { plan ->
            WorkoutPlanCard(
                plan = plan,
                onClick = { navController.navigate("workout_detail/${plan.id}") },
                onDelete = { vm.deletePlan(plan.id) }
            )
        }
        item(content = ComposableSingletons.WorkoutListScreen.bottomSpacerItem)
    }
    // Sits outside the LazyColumn, so the dialog does not depend on scrolling. Dismissing and
    // pressing the OK button both use a ClearAiErrorAction built on vm.
    uiState.aiError?.let { error ->
        AlertDialog(
            onDismissRequest = ClearAiErrorAction(vm),
            title = { Text("Ошибка AI") },
            text = { Text(error) },
            confirmButton = { TextButton(onClick = ClearAiErrorAction(vm), content = OkButtonLabel) }
        )
    }
}
