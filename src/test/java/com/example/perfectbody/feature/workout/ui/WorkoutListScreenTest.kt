/*
 * Compose UI test of the plan list. It checks that a blank name is refused, then creates a plan
 * through the dialog and checks it in the DAO. It opens and leaves the plan's detail, gives the
 * plan a day scheduled for today directly through the DAO, and checks that deleting the plan
 * clears both the plan and its schedule.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.example.perfectbody.clickText
import com.example.perfectbody.feature.workout.data.WorkoutDayEntity
import com.example.perfectbody.feature.workout.data.WorkoutScheduleEntity
import com.example.perfectbody.waitForText
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plan list (route workout_list): plans made by hand, opened and deleted. */
@RunWith(RobolectricTestRunner::class)
class WorkoutListScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val run = WorkoutRun(compose)
    private val dao by lazy { run.dao }
    private fun plans() = runBlocking { dao.getAllPlans().first() }

    @Test
    fun aCreatedPlanIsListedOpensItsDetailAndIsDeletedWhileABlankNameIsRefused() {
        run.start("workout_list")
        // This waits up to 60 s for the empty list's message.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Пока нет планов тренировок").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Создать вручную").performClick()
        compose.onNodeWithText("Создать").performClick() // a blank name: refused, the dialog stays
        compose.onNodeWithText("Название").performTextInput("Сила")
        compose.onNodeWithText("Описание (опционально)").performTextInput("3 дня")
        compose.onNodeWithText("Создать").performClick()
        // The description appearing in the list shows the plan was saved.
        compose.waitForText("3 дня")
        // Exactly one plan, with the name and description entered.
        assertEquals(listOf("Сила" to "3 дня"), plans().map { it.name to it.description })

        compose.clickText("Сила")
        // The "Новый день" button marks the plan's detail screen.
        compose.waitForText("Новый день")
        compose.onNodeWithContentDescription("Назад").performClick()
        // a day of the plan is scheduled for today: once the plan is deleted, nothing of it stays scheduled
        val planId = plans().single().id
        // DayOfWeek.value runs from 1 to 7, so today's weekday gets a schedule entry for a freshly
        // inserted day of this plan.
        runBlocking { dao.setDaySchedule(WorkoutScheduleEntity(LocalDate.now().dayOfWeek.value, dao.insertDay(WorkoutDayEntity(planId = planId, name = "Ноги и ягодицы", orderIndex = 0)), planId)) }
        compose.onNodeWithContentDescription("Удалить план").performClick()
        // Deletion is polled until the plan list is empty.
        run.until { plans().isEmpty() }
        // No schedule entry may remain after the plan is deleted.
        assertEquals(emptyList<WorkoutScheduleEntity>(), runBlocking { dao.getAllSchedules().first() })
    }
}
