package com.example.perfectbody.feature.workout.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.core.notifications.WorkoutAlarmScheduler
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import com.example.perfectbody.withComponentActivity
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkoutDetailScreenTest {
    private val compose = createComposeRule()

    @get:Rule val rules: RuleChain = withComponentActivity(compose)

    @Test
    fun dayExerciseAndScheduleSetInTheScreenAreStored() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        context.deleteDatabase("perfect_body.db")
        val dao = DatabaseModule.provideAppDatabase(context).workoutDao()
        val planId = runBlocking { dao.insertPlan(WorkoutPlanEntity(name = "Сила", description = "")) }
        val vm = WorkoutDetailViewModel(dao, WorkoutAlarmScheduler(context), SavedStateHandle(mapOf("planId" to planId)))
        val catalogued = runBlocking { dao.getAllExercises().first().first() }
        fun days() = runBlocking { dao.getPlanDaysWithExercises(planId).first() }
        compose.setContent { WorkoutDetailScreen(rememberNavController(), vm) }

        compose.onNodeWithText("Новый день").performClick()
        compose.onNodeWithText("Название (напр. День ног)").performTextInput("День ног")
        compose.onNodeWithText("Добавить").performClick()
        compose.waitUntil(5_000) { days().size == 1 }
        compose.onNodeWithText("Добавить упражнение").performClick()
        compose.onNodeWithText(catalogued.name).performClick()
        compose.onNodeWithText("Подходы").performTextReplacement("4")
        compose.onNodeWithText("Добавить").performClick()
        compose.waitUntil(5_000) { days().single().exercises.size == 1 }

        val ref = days().single().exercises.single()
        assertEquals("День ног", days().single().day.name)
        assertEquals(catalogued.name to 4, ref.exercise.name to ref.ref.targetSets)
        compose.onNodeWithContentDescription("Расписание").performClick()
        compose.onAllNodesWithText("День ног").onLast().performScrollTo().performClick()
        compose.waitUntil(5_000) { runBlocking { dao.getPlanSchedule(planId).first() }.map { it.dayOfWeek to it.workoutDayId } == listOf(7 to ref.ref.dayId) }
    }
}
