/*
 * Opens the ai_trainer route through App.start over rows written straight into the database. It
 * checks the dashboard text that a session history produces, reading and dismissing a
 * recommendation, and the empty state with its mood and sleep dialog that leads to today's plan.
 * Two ComposeTestRule helpers at the end are shared with other screen tests: one scrolls the first
 * scrollable list to an item and retries until the item exists, and the other prints every root's
 * semantics tree before rethrowing a failure.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.clickText
import com.example.perfectbody.feature.ai.data.AIRecommendationEntity
import com.example.perfectbody.feature.ai.data.RecommendationCategory
import com.example.perfectbody.feature.ai.data.RecommendationPriority
import com.example.perfectbody.feature.ai.data.RecommendationType
import com.example.perfectbody.feature.ai.data.UserMood
import com.example.perfectbody.feature.ai.data.WorkoutSessionEntity
import com.example.perfectbody.waitForText
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Route "ai_trainer" through the app's start: the dashboard over workout_sessions, and today's plan. */
@RunWith(RobolectricTestRunner::class)
class AITrainerScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * The test shares the app's database, so rows inserted here are what the screen reads.
     */
    private val db = App.database

    private fun start() {
        App.start("ai_trainer")
    }

    @Test
    fun sessionsInTheHistoryGiveInsightsStatsAndRecommendationsToReadAndDismiss() {
        val dao = db.aiTrainerDao()
        val now = LocalDateTime.now()
        runBlocking {
            // Completed sessions today, yesterday and two days ago make the 3-day streak. The
            // skipped session three days back counts as a skip, not as a workout.
            listOf(40, 50, 60).forEachIndexed { i, m ->
                dao.insertSession(WorkoutSessionEntity(workoutPlanId = 1, workoutDayId = 1, workoutName = "Full body",
                    startTime = now.minusDays(i.toLong()), durationMinutes = m, userMood = UserMood.NORMAL, wasCompleted = true))
            }
            dao.insertSession(WorkoutSessionEntity(workoutPlanId = 1, workoutDayId = 1, workoutName = "Full body",
                startTime = now.minusDays(3), wasSkipped = true, skipReason = "работа"))
            // The recommendation starts unread, so clicking it later has something to change.
            dao.insertRecommendation(AIRecommendationEntity(type = RecommendationType.SUGGESTION, title = "Добавьте растяжку",
                message = "10 минут после тренировки", priority = RecommendationPriority.LOW, category = RecommendationCategory.WORKOUT))
        }
        // The app starts only after the rows exist, so the first screen already shows them.
        start()
        compose.scrollToText("Серия 3 дней")
        compose.scrollToText("Тренировок: 3 · пропущено: 1")
        compose.scrollToText("Серия: 3 дн. (рекорд 3)")

        compose.scrollToText("Добавьте растяжку")
        // Clicking the card marks it as read. The wait polls the DAO until the one active
        // recommendation has isRead set.
        compose.onAllNodesWithText("Добавьте растяжку", substring = true).onFirst().performClick()
        compose.waitUntil(10_000) { runBlocking { dao.getActiveRecommendations() }.single().isRead }
        compose.onNodeWithContentDescription("Скрыть рекомендацию").performClick()
        // The database change and the screen change are waited for separately, because the list
        // disappears from the UI only after the data does.
        compose.waitUntil(10_000) { runBlocking { dao.getActiveRecommendations() }.isEmpty() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Добавьте растяжку", substring = true).fetchSemanticsNodes().isEmpty() }
        // With sessions present, the empty-state text must not appear.
        assertTrue(compose.onAllNodesWithText("Пока нет данных").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun withoutSessionsTheEmptyStateShowsAndMoodAndSleepGiveTodaysPlan() {
        start()
        // With no sessions inserted, the empty state shows.
        compose.scrollToText("Пока нет данных")
        compose.clickText("Указать самочувствие")
        compose.onNodeWithText("😫 Устал").performClick()
        compose.onNodeWithText("Сон: Плохо").performClick()
        compose.onNodeWithText("Готово").performClick()
        // After the tired mood and poor sleep answers, today's plan with its intensity and the
        // chosen mood must appear.
        compose.waitForText("Интенсивность")
        compose.waitForText("Настроение: 😫 Устал")
    }
}

/** Scrolls the screen's list to the item holding [text], waiting until it is there. */
internal fun ComposeTestRule.scrollToText(text: String) = waitUntil(10_000) {
    // performScrollToNode throws while the item is not in the list yet. runCatching turns that
    // into false, so waitUntil retries for up to ten seconds.
    runCatching { onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text, substring = true)) }.isSuccess
}

/** Prints every window's semantics tree when [block] fails, then fails. */
internal fun ComposeTestRule.dumpOnFailure(block: () -> Unit) = try { block() } catch (e: Throwable) {
    // The roots are fetched once only for their count. Each root is then queried again by index
    // and printed.
    onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().forEachIndexed { i, _ ->
        println(onAllNodes(androidx.compose.ui.test.isRoot())[i].printToString())
    }
    throw e
}
