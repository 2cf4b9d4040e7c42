package com.example.perfectbody.feature.workout.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.core.notifications.WorkoutAlarmScheduler
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkoutDetailViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun idleUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    @Test
    fun addedDayAndExercisesAreStored() {
        context.deleteDatabase("perfect_body.db")
        val dao = DatabaseModule.provideAppDatabase(context).workoutDao()
        val planId = runBlocking { dao.insertPlan(WorkoutPlanEntity(name = "Сила", description = "3 дня")) }
        val vm = WorkoutDetailViewModel(dao, WorkoutAlarmScheduler(context), SavedStateHandle(mapOf("planId" to planId)))
        fun days() = runBlocking { dao.getPlanDaysWithExercises(planId).first() }

        vm.addDay("День 1")
        idleUntil { days().size == 1 }
        val dayId = days().single().day.id
        val catalogued = runBlocking { dao.getAllExercises().first().first() }
        vm.addExerciseToDay(dayId, catalogued.id, 4, 10, 40f)
        vm.addCustomExerciseToDay(dayId, "Мой жим", 3, 12, 20f)
        idleUntil { days().single().exercises.size == 2 }

        val refs = days().single().exercises.sortedBy { it.ref.id }
        assertEquals(catalogued.name, refs[0].exercise.name)
        assertEquals(listOf(4, 10), listOf(refs[0].ref.targetSets, refs[0].ref.targetReps))
        assertEquals(40f, refs[0].ref.targetWeight)
        assertEquals(true, refs[1].exercise.isCustom)
        idleUntil { vm.uiState.value.days.singleOrNull()?.exercises?.size == 2 }
    }
}
