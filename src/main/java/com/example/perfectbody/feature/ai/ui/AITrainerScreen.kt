/*
 * Wires the AI trainer dashboard to its view model. Each of the view model's six flows becomes a
 * Compose State that is handed to AITrainerLazyListContent, together with the view model and two
 * navigation lambdas that go to the routes by string. Whether the mood dialog is shown lives in
 * the view model's ui state, not in local state. That keeps the screen a thin shell: the list
 * content and the dialog callbacks do the work.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground

/**
 * Route "ai_trainer": the trainer's dashboard over the workout_sessions history (insights,
 * recommendations, patterns, stats), today's plan from mood and sleep, and the banners to the
 * expert chat ("trainer_pro") and the periodization program ("periodization").
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AITrainerScreen(navController: NavController, viewModel: AITrainerViewModel = hiltViewModel()) {
    // The flows are kept as State objects and passed on unread, so the values are read where the
    // list content reads them.
    val uiState = viewModel.uiState.collectAsState()
    val todayPlan = viewModel.todayPlan.collectAsState()
    val insights = viewModel.insights.collectAsState()
    val recommendations = viewModel.recommendations.collectAsState()
    val patterns = viewModel.patterns.collectAsState()
    val stats = viewModel.stats.collectAsState()
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("AI Тренер") },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, "Назад") }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                content = AITrainerLazyListContent(
                    onNavigateToTrainerPro = { navController.navigate("trainer_pro") },
                    onNavigateToProgram = { navController.navigate("periodization") },
                    todayPlanState = todayPlan,
                    uiStateState = uiState,
                    viewModel = viewModel,
                    insightsState = insights,
                    recommendationsState = recommendations,
                    patternsState = patterns,
                    statsState = stats
                )
            )
        }
        // The dialog exists only while showMoodDialog is true. On a choice, updateTodayPlan runs
        // first and hideMoodDialog second. Cancelling only hides the dialog and leaves the plan
        // unchanged.
        if (uiState.value.showMoodDialog) {
            MoodDialog(
                onDismiss = { viewModel.hideMoodDialog() },
                onMoodSelected = { mood, sleep ->
                    viewModel.updateTodayPlan(mood, sleep)
                    viewModel.hideMoodDialog()
                }
            )
        }
    }
}
