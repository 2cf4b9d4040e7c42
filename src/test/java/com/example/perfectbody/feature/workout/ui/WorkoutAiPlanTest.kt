package com.example.perfectbody.feature.workout.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.perfectbody.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A plan made by the AI: the survey, the chat API (its stand-in) and the plan, days and exercises it stores. */
@RunWith(RobolectricTestRunner::class)
class WorkoutAiPlanTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val run = WorkoutRun(compose)
    private val dao by lazy { run.dao }
    private fun plans() = runBlocking { dao.getAllPlans().first() }

    @Test
    fun anAiPlanIsSavedWithItsDaysAndExercises() {
        run.start("workout_list")
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Пока нет планов тренировок").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Создать план с AI").onFirst().performClick()
        compose.onNodeWithText("3").performClick()
        compose.onNodeWithText("Сгенерировать").performClick()
        // three days (as chosen), each with its exercises found or inserted by name
        fun days() = runBlocking { plans().singleOrNull()?.let { dao.getPlanDaysWithExercises(it.id).first() } }.orEmpty()
        run.until { days().size == 3 && days().all { it.exercises.isNotEmpty() } }
        compose.waitForText(plans().single().name)
    }
}
