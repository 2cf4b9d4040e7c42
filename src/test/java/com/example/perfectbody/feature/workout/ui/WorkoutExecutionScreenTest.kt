package com.example.perfectbody.feature.workout.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.perfectbody.App
import com.example.perfectbody.clickText
import com.example.perfectbody.waitForText
import com.example.perfectbody.feature.settings.data.TimerSettings
import com.example.perfectbody.feature.workout.voice.VoicePhrasesRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

    @Test
    fun aShortRunPassesItsPhasesSpeaksSavesOneCompletionAndSpeaksAgainInASecondRun() {
        val (dayId, exercises) = run.day(1, 2, TimerSettings(preparationTime = 1, setDuration = 1, restTime = 1))
        val first = run.start("workout_execution/$dayId")
        val tts = run.voice()
        compose.clickText("Начать тренировку")
        run.until { compose.onAllNodesWithText("Тренировка завершена!").fetchSemanticsNodes().isNotEmpty() }

        // announce, set, countdown, (work), rest, the next set
        val setStart = VoicePhrasesRepository.getSetStart(1, 2)
        assertTrue(tts.spokenTextList.any { it.startsWith("Упражнение 1 из 1: ${exercises[0].name}.") })
        assertTrue(tts.spokenTextList.containsAll(listOf(setStart, "1", VoicePhrasesRepository.getSetStart(2, 2))))
        run.until { runBlocking { run.dao.getCompletionsForDate(LocalDate.now()).first() }.isNotEmpty() }
        assertEquals(listOf(dayId to "День ног"), runBlocking { run.dao.getCompletionsForDate(LocalDate.now()).first() }.map { it.workoutDayId to it.workoutDayName })
        compose.onNodeWithText("Отлично").performClick()
        first.close()

        val spokenBefore = tts.spokenTextList.size
        run.start("workout_execution/$dayId", withUser = false)
        compose.waitForText("Начать тренировку")
        compose.clickText("Начать тренировку")
        run.until { setStart in tts.spokenTextList.drop(spokenBefore) }
    }
}
