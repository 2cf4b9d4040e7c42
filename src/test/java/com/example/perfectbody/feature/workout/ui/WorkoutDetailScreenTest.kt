/*
 * Compose UI test of a plan's detail screen. The plan is inserted straight into the DAO, then days
 * and exercises are added through the screen, and each step is confirmed by polling the DAO with
 * WorkoutRun.until. It then sets a weekly slot in the schedule dialog and starts the day's run.
 * days() reads the DAO afresh on every call, so each check sees the latest state.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.perfectbody.waitForText
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A plan's detail (route workout_detail/{planId}): days, exercises, the weekly schedule and a day's run. */
@RunWith(RobolectricTestRunner::class)
class WorkoutDetailScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val run = WorkoutRun(compose)

    @Test
    fun dayExercisesAndScheduleSetInTheScreenAreStoredAndTheDayStartsItsRun() {
        val dao = run.dao
        // insertPlan returns the new plan's id, which the route and the later queries use.
        val planId = runBlocking { dao.insertPlan(WorkoutPlanEntity(name = "Сила", description = "")) }
        // The first catalogue exercise is used, so this needs a non-empty catalogue.
        val catalogued = runBlocking { dao.getAllExercises().first().first() }
        fun days() = runBlocking { dao.getPlanDaysWithExercises(planId).first() }
        run.start("workout_detail/$planId")

        // This waits up to 60 s for the screen to load.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Новый день").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Новый день").performClick()
        compose.onNodeWithText("Название (напр. День ног)").performTextInput("День ног")
        compose.onNodeWithText("Добавить").performClick()
        run.until { days().size == 1 }
        compose.onNodeWithText("Добавить упражнение").performClick()
        compose.onNodeWithText(catalogued.name).performClick()
        // The sets count is set to 4 for the catalogued exercise.
        compose.onNodeWithText("Подходы").performTextReplacement("4")
        compose.onNodeWithText("Добавить").performClick()
        run.until { days().single().exercises.size == 1 }
        compose.onNodeWithText("Добавить упражнение").performClick()
        compose.onNodeWithText("Своё упражнение").performClick()
        compose.onNodeWithText("Название упражнения").performTextInput("Мой жим")
        // The custom exercise keeps the default of 3 sets, as the assertion below shows.
        compose.onNodeWithText("Добавить").performClick()
        run.until { days().single().exercises.size == 2 }

        // Sorting by ref id puts the exercises in insertion order: the catalogued one, then the
        // custom one.
        val refs = days().single().exercises.sortedBy { it.ref.id }
        assertEquals("День ног", days().single().day.name)
        assertEquals(listOf(catalogued.name to 4, "Мой жим" to 3), refs.map { it.exercise.name to it.ref.targetSets })
        // Only the second exercise was made through "Своё упражнение", so it must be flagged
        // custom.
        assertEquals(true, refs[1].exercise.isCustom)
        compose.onNodeWithContentDescription("Расписание").performClick()
        // The day's name appears both on the screen and in the dialog, so the last match is
        // clicked.
        compose.onAllNodesWithText("День ног").onLast().performScrollTo().performClick()
        // The stored schedule must hold exactly one entry: weekday 7 mapped to the new day.
        run.until { runBlocking { dao.getPlanSchedule(planId).first() }.map { it.dayOfWeek to it.workoutDayId } == listOf(7 to refs[0].ref.dayId) }
        compose.onNodeWithText("Готово").performClick()

        compose.onNodeWithContentDescription("Начать тренировку").performClick()
        // The run screen that opens must count both of the day's exercises.
        compose.waitForText("Упражнений: 2")
    }
}
