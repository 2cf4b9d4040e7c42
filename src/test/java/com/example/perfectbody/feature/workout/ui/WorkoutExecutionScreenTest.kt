/*
 * Compose UI tests of a workout day's run. Each test builds a day with WorkoutRun.day, using
 * timers of a second or a few seconds, and advances the main looper with WorkoutRun.until so the
 * phases pass quickly. Speech is read from the ShadowTextToSpeech that voice() initialises,
 * completions from the workout DAO, and feed posts from Firestore. Every started activity is
 * closed after each test.
 */
package com.example.perfectbody.feature.workout.ui

import android.os.SystemClock
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.example.perfectbody.App
import com.example.perfectbody.clickText
import com.example.perfectbody.waitForText
import com.example.perfectbody.feature.settings.data.TimerSettings
import com.example.perfectbody.feature.workout.voice.VoicePhrasesRepository
import com.google.firebase.firestore.FirebaseFirestore
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The run of a day (route workout_execution/{dayId}); speech is read back from the TextToSpeech shadow. */
@RunWith(RobolectricTestRunner::class)
class WorkoutExecutionScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val run = WorkoutRun(compose)

    @After fun close() = App.closeStarted() // no run of one test goes on into the next

    @Test
    fun aShortRunPassesItsPhasesSpeaksSavesOneCompletionAndSpeaksAgainInASecondRun() {
        val (dayId, exercises) = run.day(1, 2, TimerSettings(preparationTime = 1, setDuration = 1, restTime = 1))
        // The scenario is kept so the first run can be closed before the second begins.
        val first = run.start("workout_execution/$dayId")
        // voice() is called after start, because it waits for the TextToSpeech instance the screen
        // creates. It then reports a successful init, so later speech is recorded.
        val tts = run.voice()
        compose.clickText("Начать тренировку")
        // This keeps advancing the clock until the end screen appears.
        run.until { compose.onAllNodesWithText("Тренировка завершена!").fetchSemanticsNodes().isNotEmpty() }

        // announce, set, countdown, (work), rest, the next set
        val setStart = VoicePhrasesRepository.getSetStart(1, 2)
        assertTrue(tts.spokenTextList.any { it.startsWith("Упражнение 1 из 1: ${exercises[0].name}.") })
        // With a 1 s preparation, the sequence must include the first set's start, the countdown
        // "1" and the second set's start.
        assertTrue(tts.spokenTextList.containsAll(listOf(setStart, "1", VoicePhrasesRepository.getSetStart(2, 2))))
        // The completion is saved asynchronously, so this polls before asserting.
        run.until { runBlocking { run.dao.getCompletionsForDate(LocalDate.now()).first() }.isNotEmpty() }
        // Exactly one completion for today, carrying the day's id and name.
        assertEquals(listOf(dayId to "День ног"), runBlocking { run.dao.getCompletionsForDate(LocalDate.now()).first() }.map { it.workoutDayId to it.workoutDayName })
        compose.onNodeWithText("Отлично").performClick()
        first.close()

        // Only speech after this index belongs to the second run.
        val spokenBefore = tts.spokenTextList.size
        run.start("workout_execution/$dayId", withUser = false)
        compose.waitForText("Начать тренировку")
        compose.clickText("Начать тренировку")
        // The check reads the same shadow taken in the first run, past that run's entries.
        run.until { setStart in tts.spokenTextList.drop(spokenBefore) }

        // "Завершить тренировку" closes the screen; the whole save still ends: the AI trainer's session and the feed's post
        val posts = { runBlocking { FirebaseFirestore.getInstance().collection("feed").get().await() }.documents.count { it.getString("type") == "WORKOUT_COMPLETED" } }
        // The feed may already hold posts, so only the increase is checked.
        val postsBefore = posts()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Завершить тренировку"))
        compose.onNodeWithText("Завершить тренировку").performClick()
        // The AI trainer's last session must be marked completed, and exactly one new post must
        // appear.
        run.until { runBlocking { run.db.aiTrainerDao().getLastSession() }?.wasCompleted == true && posts() == postsBefore + 1 }
    }

    @Test
    fun plus30SecondsExtendsTheRest() {
        // A 5 s rest leaves time to press "+30 сек" before the rest ends.
        val (dayId, _) = run.day(1, 2, TimerSettings(preparationTime = 1, setDuration = 1, restTime = 5))
        run.start("workout_execution/$dayId")
        val tts = run.voice()
        compose.clickText("Начать тренировку")
        run.until { compose.onAllNodesWithText("Отдых").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("+30 сек").performClick()
        // the rest counts on from about 34 s: 30 s left is announced while the next set has not begun
        run.until { VoicePhrasesRepository.getRestRemaining(0, 30) in tts.spokenTextList }
        // The second set's start must not have been spoken yet.
        assertFalse(VoicePhrasesRepository.getSetStart(2, 2) in tts.spokenTextList)
    }

    @Test
    fun aRunFinishedByTickingItsSetsStopsAndCompletesOnce() {
        val (dayId, _) = run.day(1, 2, TimerSettings(preparationTime = 1, setDuration = 1, restTime = 1))
        run.start("workout_execution/$dayId")
        run.voice()
        compose.clickText("Начать тренировку")
        // Ticking both sets of the single exercise finishes the run.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.waitForText("Тренировка завершена!")
        val completions = { runBlocking { run.dao.getCompletionsForDate(LocalDate.now()).first() }.size }
        // The completion is written asynchronously, so this polls until there is one.
        run.until { completions() == 1 }
        repeat(2) { compose.onAllNodes(isToggleable())[1].performClick() } // a set ticked off and on again after the end
        // the rest of the sequence (about 6 s) would have completed the run a second time
        val finishedAt = SystemClock.uptimeMillis()
        // Each try of until advances the looper by 100 ms. 8 s takes about 80 tries, well inside
        // its limit of 600.
        run.until { SystemClock.uptimeMillis() > finishedAt + 8_000 }
        // The count is still 1 after the leftover sequence's time has passed.
        assertEquals(1, completions())
    }
}
