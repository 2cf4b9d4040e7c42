/*
 * Opens the voice coach settings screen, moves the speech-rate slider, enters a name and saves. It
 * then waits until both the stored settings and the shadowed TextToSpeech's rate reflect the
 * changes, and only then asks for the test phrase. The repository is reset first because its
 * DataStore outlives a single test. The TextToSpeech init callback is fired by hand once the
 * screen is up.
 */
package com.example.perfectbody.feature.workout.voice

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.feature.workout.ui.WorkoutRun
import com.example.perfectbody.clickText
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers

/** The voice coach's settings (route voice_coach_settings), stored in DataStore and used by "test voice". */
@RunWith(RobolectricTestRunner::class)
class VoiceCoachSettingsScreenTest {
    /**
     * The rule starts nothing itself; run.start opens the screen by its route.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val run = WorkoutRun(compose)

    /** Runs the main looper (the view model's and the coach's work) until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // Allows at most 100 rounds of 100 ms of looper time, so about 10 s. The short real sleep
        // gives work running off the main thread, such as the DataStore write, time to land.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); if (condition()) return; Thread.sleep(10) }
        fail("not reached")
    }

    @Test
    fun aChangedSpeechRateAndNameAreStoredAndUsedByTheTestVoice() {
        // Makes ru-RU report as available to the shadow engine before any TextToSpeech is created.
        ShadowTextToSpeech.addLanguageAvailability(Locale("ru", "RU"))
        val repository = VoiceCoachSettingsRepository(ApplicationProvider.getApplicationContext<Application>())
        runBlocking { repository.updateSettings(VoiceCoachSettings()) } // the DataStore is one per test process
        run.start("voice_coach_settings")
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Скорость речи", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Taken only after the screen is shown, so it is the instance that the screen's code
        // created.
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)

        // The first node with SetProgress is taken to be the rate slider, and 1.5 is sent to it as
        // the new value.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).onFirst()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1.5f) }
        compose.clickText("Ваше имя")
        // onNode needs exactly one node with a text action, so the name field must be the only
        // editable field after the click.
        compose.onNode(hasSetTextAction()).performTextReplacement("Анна")
        compose.onNodeWithText("Сохранить").performClick()
        until {
            val stored = runBlocking { repository.settings.first() }
            // TextToSpeech keeps the rate in its mParams bundle as the rate times 100, so 1.5 is
            // stored as 150.
            stored.speechRate == 1.5f && stored.userName == "Анна" && ReflectionHelpers.getField<Bundle>(tts, "mParams").getInt("rate") == 150
        }

        compose.clickText("Проверить голос")
        // The greeting carries the saved name, which proves the test voice reads the stored
        // settings.
        assertEquals("Привет, Анна! Я ваш тренер. Готов помочь вам на тренировке! Давайте начнём!", shadowOf(tts).lastSpokenText)
    }
}
