package com.example.perfectbody.feature.workout.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.core.di.FirebaseModule_ProvideFirebaseSocialRepositoryFactory
import com.example.perfectbody.feature.settings.data.SettingsRepository
import com.example.perfectbody.feature.settings.data.TimerSettings
import com.example.perfectbody.feature.workout.data.WorkoutDayEntity
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRef
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity
import com.example.perfectbody.feature.workout.voice.EmbeddedTtsEngine
import com.example.perfectbody.feature.workout.voice.VoiceCoach
import com.example.perfectbody.feature.workout.voice.VoiceCoachSettings
import com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsRepository
import com.example.perfectbody.feature.workout.voice.VoiceCommandRecognizer
import java.time.Duration
import java.time.LocalDate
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
class WorkoutExecutionViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun shortRunPassesItsPhasesAndSavesOneCompletion() {
        context.deleteDatabase("perfect_body.db")
        val dao = DatabaseModule.provideAppDatabase(context).workoutDao()
        val dayId = runBlocking {
            SettingsRepository(context).updateTimerSettings(TimerSettings(preparationTime = 1, setDuration = 1, restTime = 1))
            val voiceSettings = VoiceCoachSettingsRepository(context)
            voiceSettings.updateSettings(VoiceCoachSettings(isEnabled = false))
            val planId = dao.insertPlan(WorkoutPlanEntity(name = "Сила", description = ""))
            val dayId = dao.insertDay(WorkoutDayEntity(planId = planId, name = "День 1", orderIndex = 0))
            val exerciseId = dao.getAllExercises().first().first().id
            dao.insertExerciseRef(WorkoutExerciseRef(dayId = dayId, exerciseId = exerciseId, targetSets = 2, targetReps = 10, targetWeight = 40f))
            dayId
        }
        val coach = VoiceCoach(context, VoiceCoachSettingsRepository(context), EmbeddedTtsEngine(context))
        val vm = WorkoutExecutionViewModel(
            dao, SettingsRepository(context), coach, VoiceCommandRecognizer(context),
            FirebaseModule_ProvideFirebaseSocialRepositoryFactory.provideFirebaseSocialRepository(context),
            SavedStateHandle(mapOf("dayId" to dayId))
        )
        val looper = shadowOf(Looper.getMainLooper())
        fun until(condition: () -> Boolean) {
            repeat(600) { looper.idleFor(Duration.ofMillis(100)); if (condition()) return; Thread.sleep(5) }
            fail("not reached: ${vm.uiState.value}")
        }
        until { vm.uiState.value.day != null && vm.uiState.value.timerSettings.setDuration == 1 && !coach.currentSettings.isEnabled }

        vm.startWorkout()
        val phases = mutableSetOf<AutoWorkoutPhase>()
        until { phases += vm.uiState.value.autoPhase; vm.uiState.value.workoutEnded }
        val completions = { runBlocking { dao.getCompletionsForDate(LocalDate.now()).first() } }
        until { completions().isNotEmpty() }

        assertEquals(setOf(AutoWorkoutPhase.COUNTDOWN, AutoWorkoutPhase.SET_EXECUTION, AutoWorkoutPhase.SET_REST, AutoWorkoutPhase.EXERCISE_REST).minus(phases), emptySet<AutoWorkoutPhase>())
        assertEquals(setOf("${vm.uiState.value.day!!.exercises[0].ref.exerciseId}_0", "${vm.uiState.value.day!!.exercises[0].ref.exerciseId}_1"), vm.uiState.value.completedSets)
        assertEquals(listOf(dayId to "День 1"), completions().map { it.workoutDayId to it.workoutDayName })
    }
}
