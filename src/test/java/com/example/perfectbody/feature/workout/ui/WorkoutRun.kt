package com.example.perfectbody.feature.workout.ui

import android.app.Application
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.core.app.ActivityScenario
import com.example.perfectbody.App
import com.example.perfectbody.MainActivity
import com.example.perfectbody.feature.settings.data.SettingsRepository
import com.example.perfectbody.feature.settings.data.TimerSettings
import com.example.perfectbody.feature.workout.data.ExerciseEntity
import com.example.perfectbody.feature.workout.data.WorkoutDayEntity
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRef
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity
import com.example.perfectbody.feature.workout.voice.VoiceCoachSettings
import com.example.perfectbody.feature.workout.voice.VoiceCoachSettingsRepository
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** Shared by the run's job tests: a day to run, the coach's voice and the run's clock. */
internal class WorkoutRun(private val compose: ComposeTestRule) {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    val db by lazy { App.database }
    val dao by lazy { db.workoutDao() }

    /** App.start at [route], with the saved user (the wizard's result) unless [withUser] is false. */
    fun start(route: String, withUser: Boolean = true): ActivityScenario<MainActivity> {
        return App.start(route, user = App.user.takeIf { withUser })
    }

    /** A day of [count] catalogue exercises with [sets] sets each, run with [timer]; returns its id and exercises. */
    fun day(count: Int, sets: Int, timer: TimerSettings): Pair<Long, List<ExerciseEntity>> = runBlocking {
        SettingsRepository(app).updateTimerSettings(timer)
        VoiceCoachSettingsRepository(app).updateSettings(VoiceCoachSettings()) // the DataStore is one per test process
        val dayId = dao.insertDay(WorkoutDayEntity(planId = dao.insertPlan(WorkoutPlanEntity(name = "Сила", description = "")), name = "День ног", orderIndex = 0))
        val exercises = dao.getAllExercises().first().take(count)
        exercises.forEach { dao.insertExerciseRef(WorkoutExerciseRef(dayId = dayId, exerciseId = it.id, targetSets = sets, targetReps = 10, targetWeight = 40f)) }
        dayId to exercises
    }

    /** The coach's system TextToSpeech (the last one made), started with Russian. */
    fun voice(): ShadowTextToSpeech {
        ShadowTextToSpeech.addLanguageAvailability(Locale("ru", "RU"))
        until { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).also { it.onInitListener.onInit(TextToSpeech.SUCCESS) }
    }

    /** Lets the run's clock go on (timers and speech are posted on the main looper). */
    fun until(condition: () -> Boolean) {
        repeat(600) { compose.waitForIdle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (condition()) return; Thread.sleep(5) }
        fail("not reached")
    }
}
