/*
 * Fills the AI trainer screen's lazy list from several Compose State holders and a view model.
 * When the list invokes it with its scope, it first adds two banners and today's plan, then
 * optional insight, recommendation, pattern and stats sections, then an empty-state item when
 * nothing is loaded, and finally a bottom spacer. Every state is read through .value at the moment
 * of invocation, so each run shows the values current then. Recommendation clicks and dismissals
 * go back to the view model.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.ai.data.AIRecommendationEntity
import com.example.perfectbody.feature.ai.data.AITrainerStats
import com.example.perfectbody.feature.ai.data.PersonalizedWorkoutPlan
import com.example.perfectbody.feature.ai.data.UserPatterns
import com.example.perfectbody.feature.ai.data.WorkoutInsight

/**
 * Implements Function1 so an instance can be passed wherever a LazyListScope content block is
 * expected; it only holds references and keeps no state of its own.
 */
internal class AITrainerLazyListContent(
    private val onNavigateToTrainerPro: () -> Unit,
    private val onNavigateToProgram: () -> Unit,
    private val todayPlanState: State<PersonalizedWorkoutPlan?>,
    private val uiStateState: State<AITrainerUiState>,
    private val viewModel: AITrainerViewModel,
    private val insightsState: State<List<WorkoutInsight>>,
    private val recommendationsState: State<List<AIRecommendationEntity>>,
    private val patternsState: State<UserPatterns?>,
    private val statsState: State<AITrainerStats?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        lazyColumn: LazyListScope
    ) {
        lazyColumn.item {
            TrainerProBanner(onNavigateToTrainerPro)
        }
        lazyColumn.item {
            ProgramBanner(onNavigateToProgram)
        }
        lazyColumn.item {
            TodayPlanSection(todayPlanState, uiStateState, viewModel)
        }
        // The header and cards are added only for a non-empty list, so a header never appears
        // alone; each insight becomes its own item, in list order.
        if (insightsState.value.isNotEmpty()) {
            lazyColumn.item {
                SectionHeader(
                    modifier = Modifier,
                    icon = Icons.Outlined.Lightbulb,
                    title = "AI Insights",
                    subtitle = null,
                    accentColor = AccentPurple
                )
            }
            val insights = insightsState.value
            lazyColumn.items(insights) { insight ->
                InsightCard(
                    insight = insight
                )
            }
        }
        // Uses the same header-plus-cards layout as insights, with the click and dismiss callbacks
        // bound to that card's own recommendation.
        if (recommendationsState.value.isNotEmpty()) {
            lazyColumn.item {
                SectionHeader(
                    modifier = Modifier,
                    icon = Icons.Outlined.AutoAwesome,
                    title = "Рекомендации",
                    subtitle = null,
                    accentColor = AccentCyan
                )
            }
            val recommendations = recommendationsState.value
            lazyColumn.items(recommendations) { rec ->
                RecommendationCard(
                    recommendation = rec,
                    onClick = { viewModel.onRecommendationClicked(rec) },
                    onDismiss = DismissRecommendationAction(viewModel, rec)
                )
            }
        }
        patternsState.value?.let { patterns ->
            lazyColumn.item {
                PatternsCard(patterns = patterns)
            }
        }
        // Stats appear only when they are non-null and totalWorkouts is above zero, so a stats
        // object with 0 workouts is skipped just like null.
        statsState.value?.takeIf { it.totalWorkouts > 0 }?.let { stats ->
            lazyColumn.item {
                StatsCard(stats = stats)
            }
        }
        // This check looks only at hasData and the insights list, so the empty state can appear
        // alongside recommendations, patterns or stats when those exist.
        if (!uiStateState.value.hasData && insightsState.value.isEmpty()) {
            lazyColumn.item {
                EmptyState()
            }
        }
        // The 100 dp spacer is always the last item and leaves room below the final card.
        lazyColumn.item {
            Spacer(
                modifier = Modifier.height(
                    height = 100.dp
                )
            )
        }
    }
}
