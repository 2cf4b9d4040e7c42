/*
 * Draws the challenges route from several view-model flows. The ui state picks the tab, the
 * details dialog and the one-shot messages, while separate flows supply the active challenges, the
 * achievements and the XP totals. User actions go back as view-model calls (selectTab,
 * showChallengeDetails, startChallenge, addProgress, abandonChallenge), so the screen itself holds
 * only the type filter and the snackbar host. Messages are shown once and then handed back to the
 * view model to dismiss.
 */
package com.example.perfectbody.feature.challenges.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.feature.challenges.data.ChallengeDifficulty
import com.example.perfectbody.feature.challenges.data.ChallengeType

/**
 * Route "challenges": tab 0 the templates (type filter chips, grouped by difficulty), tab 1 the
 * active challenges, tab 2 the achievements with level and XP.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChallengesScreen(
    navController: NavController,
    onMenuClick: () -> Unit,
    viewModel: ChallengesViewModel = hiltViewModel()
) {
    // Each flow is collected separately, so a change in any one of them recomposes the screen with
    // the latest values of all six.
    val state by viewModel.uiState.collectAsState()
    val active by viewModel.activeChallenges.collectAsState()
    val achievements by viewModel.achievements.collectAsState()
    val unlocked by viewModel.unlockedCount.collectAsState()
    val totalXp by viewModel.totalXp.collectAsState()
    val completed by viewModel.completedCount.collectAsState()
    // The type filter lives only here, not in the view model. Null means no filter, and plain
    // remember resets it to null when the screen leaves composition or is recreated.
    val selectedFilter = remember { mutableStateOf<ChallengeType?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    // The effect is keyed on the message. showSnackbar suspends until the snackbar goes away, and
    // only after that is dismissSuccessMessage called. A different message arriving meanwhile
    // restarts the effect and skips the dismiss call for the old one.
    LaunchedEffect(state.successMessage) {
        state.successMessage?.let { snackbarHostState.showSnackbar(it); viewModel.dismissSuccessMessage() }
    }
    LaunchedEffect(state.errorMessage) {
        // Success and error messages share one host, so a second showSnackbar waits until the
        // first snackbar is dismissed.
        state.errorMessage?.let { snackbarHostState.showSnackbar(it); viewModel.dismissErrorMessage() }
    }
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("Челленджи") },
                    navigationIcon = {
                        IconButton(onClick = onMenuClick) { Icon(Icons.Rounded.Menu, contentDescription = "Меню") }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) {
                // The selected tab is read from the view-model state. A tab tap calls selectTab,
                // and the highlight moves only when that state changes.
                TabRow(selectedTabIndex = state.selectedTab, containerColor = Color.Transparent) {
                    // The title order must match the when below: index 0 is the available
                    // templates, 1 is the active challenges, and any other index is the
                    // achievements.
                    listOf("Доступные", "Активные", "Достижения").forEachIndexed { i, title ->
                        Tab(selected = state.selectedTab == i, onClick = { viewModel.selectTab(i) }, text = { Text(title) })
                    }
                }
                val contentPadding = PaddingValues(16.dp)
                val spacing = Arrangement.spacedBy(8.dp)
                when (state.selectedTab) {
                    0 -> {
                        // The template ids of running challenges, kept as a set for the isActive
                        // lookup on each card.
                        val activeIds = active.map { it.templateId }.toSet()
                        // Each chip is built around the same selectedFilter state that filters the
                        // list below.
                        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = spacing) {
                            item { AvailableChallengesFilterItem(selectedFilter)(this) }
                            item { with(WorkoutFilterChip(selectedFilter)) { invoke() } }
                            item { with(WaterFilterChip(selectedFilter)) { invoke() } }
                            item { with(StepsFilterChip(selectedFilter)) { invoke() } }
                            item { with(StreakFilterChip(selectedFilter)) { invoke() } }
                            item { with(ExerciseFilterChip(selectedFilter)) { invoke() } }
                            item { with(CalisthenicsFilterChip(selectedFilter)) { invoke() } }
                        }
                        LazyColumn(contentPadding = contentPadding, verticalArrangement = spacing) {
                            // Groups follow the declaration order of ChallengeDifficulty. Each
                            // group is the view model's templates for that difficulty, kept whole
                            // when no filter is set and otherwise narrowed to the selected type.
                            for (difficulty in ChallengeDifficulty.entries) {
                                val templates = viewModel.getTemplatesByDifficulty(difficulty)
                                    .filter { selectedFilter.value == null || it.type == selectedFilter.value }
                                // An empty group is skipped entirely, so no difficulty header
                                // appears without cards under it. For example, if the filter
                                // matches templates of just one difficulty, only that header is
                                // shown.
                                if (templates.isEmpty()) continue
                                item { ChallengeDifficultyTitle(difficulty)(this) }
                                // The item content is built once per group and then called with
                                // each item's scope and index.
                                val content = ChallengeItemContent(templates, activeIds, viewModel::showChallengeDetails)
                                items(templates.size) { content(this, it) }
                            }
                        }
                    }
                    1 -> {
                        // The empty note sits above the LazyColumn, which is still composed, with
                        // zero items.
                        if (active.isEmpty()) Text("Нет активных челленджей", Modifier.padding(16.dp))
                        // Rows get the daily completion status from the state and report progress
                        // and abandonment straight to the view model.
                        val content = ActiveChallengesItemContent(
                            active, state.dailyCompletedStatus, viewModel::addProgress, viewModel::abandonChallenge
                        )
                        LazyColumn(contentPadding = contentPadding, verticalArrangement = spacing) {
                            items(active.size) { content(this, it) }
                        }
                    }
                    else -> {
                        // calculateLevel turns the total XP into a level and a progress value,
                        // which the bar below uses as its fill fraction.
                        val (level, progress) = viewModel.calculateLevel(totalXp)
                        Column(Modifier.padding(16.dp).fillMaxWidth(), verticalArrangement = spacing) {
                            Text("Уровень $level · $totalXp XP")
                            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth(), color = ChallengePurple)
                            Text("Открыто: $unlocked / ${achievements.size} · Завершено челленджей: $completed")
                        }
                        val content = AchievementsItemContent(achievements)
                        // Achievements fill a fixed three-column grid, so seven achievements take
                        // three rows.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            contentPadding = contentPadding,
                            horizontalArrangement = spacing,
                            verticalArrangement = spacing
                        ) {
                            items(achievements.size) { content(this, it) }
                        }
                    }
                }
            }
        }
        // The dialog is drawn outside the Scaffold and the tab content, so it opens over whichever
        // tab is selected whenever a template is set.
        state.selectedTemplate?.let { template ->
            val isAlreadyActive = active.any { it.templateId == template.id }
            // Both an outside tap and Закрыть call hideChallengeDetails. The start button is
            // disabled while the template is already active or state.isLoading is true.
            AlertDialog(
                onDismissRequest = viewModel::hideChallengeDetails,
                title = { Text("${template.emoji} ${template.name}") },
                text = {
                    Text(
                        "${template.description}\n\nДлительность: ${template.durationDays} дн.\n" +
                            "Цель в день: ${template.dailyTarget}\nНаграда: ${template.xpReward} XP"
                    )
                },
                confirmButton = {
                    Button(onClick = { viewModel.startChallenge(template) }, enabled = !isAlreadyActive && !state.isLoading) {
                        // The label depends only on whether the template is already running.
                        with(ChallengeButtonLabel(isAlreadyActive)) { invoke() }
                    }
                },
                dismissButton = { TextButton(onClick = viewModel::hideChallengeDetails) { Text("Закрыть") } }
            )
        }
    }
}
