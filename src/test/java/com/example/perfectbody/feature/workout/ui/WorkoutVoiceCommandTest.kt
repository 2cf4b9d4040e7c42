/*
 * Drives one workout run through its voice button under Robolectric. A microphone refusal is
 * answered through the activity's permission callback. RECORD_AUDIO is then granted, and phrases
 * are fed to the newest shadow speech recognizer as if recognised. Progress is read from what the
 * object returned by run.voice() has spoken and from the timer text on screen. The steps must keep
 * their order, because each phrase is said only once the run has reached the state it acts on.
 */
package com.example.perfectbody.feature.workout.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.SystemClock
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.clickText
import com.example.perfectbody.feature.settings.data.TimerSettings
import com.example.perfectbody.feature.workout.voice.VoicePhrasesRepository
import com.example.perfectbody.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/** Voice commands during a run: the microphone asked for, a recognised phrase handed in through the shadow. */
@RunWith(RobolectricTestRunner::class)
class WorkoutVoiceCommandTest {
    /**
     * The rule launches no activity: run.start supplies the scenario, and compose reads whatever
     * that activity shows.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val run = WorkoutRun(compose)

    /**
     * The text arrives as the only entry under RESULTS_RECOGNITION of the recognizer created last,
     * so a recognizer must exist before the first phrase is said.
     */
    private fun say(text: String) = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) })

    /** The seconds the timer card shows. */
    private fun secondsLeft() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
        .flatMap { it.config[SemanticsProperties.Text] }.single { it.text.matches(Regex("\\d+:\\d\\d")) }.text.split(":").let { (m, s) -> m.toInt() * 60 + s.toInt() }

    @Test
    fun aRefusedMicrophoneLeavesTheRunWithoutVoiceAndAHandedInNextMovesItOn() {
        // One-second preparation and rest keep the waits short, while the 300-second set keeps the
        // timer running through the pause check.
        val (dayId, exercises) = run.day(2, 3, TimerSettings(preparationTime = 1, setDuration = 300, restTime = 1))
        val recognizer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.recognizer"; name = "Recognizer" } }
        // Lets a query for ACTION_RECOGNIZE_SPEECH resolve to one handler in the shadow package
        // manager; the package and class named here need not exist.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer)
        val scenario = run.start("workout_execution/$dayId")
        val tts = run.voice()
        compose.clickText("Начать тренировку")

        compose.onNodeWithContentDescription("Голосовое управление").performClick()
        scenario.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            // Robolectric shows no permission dialog, so the last request is answered here with
            // DENIED under its own code and permissions.
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        compose.waitForText("Разрешение на микрофон")
        compose.onNodeWithText("Понятно").performClick()

        // The permission is granted at the application level, so the second click is not answered
        // through the callback and the run has to go ahead on this grant.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.onNodeWithContentDescription("Голосовое управление").performClick()
        run.until { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        say("Следующий")
        run.until { tts.spokenTextList.any { it.startsWith("Упражнение 2 из 2: ${exercises[1].name}.") } }
        compose.waitForText("следующий")

        // at work on a set (its countdown's "1" spoken), "следующий подход" completes it and the next set follows the rest
        val atWork = { after: String -> run.until { "1" in tts.spokenTextList.dropWhile { !it.startsWith(after) } && compose.onAllNodesWithText("Работа").fetchSemanticsNodes().isNotEmpty() } }
        // atWork only counts a spoken "1" that comes after the given announcement, so a countdown
        // from an earlier set cannot satisfy it.
        atWork("Упражнение 2 из 2")
        say("следующий подход")
        run.until { VoicePhrasesRepository.getSetStart(2, 3) in tts.spokenTextList }
        // "пауза" holds the timer, and "продолжай" runs it on from there
        atWork(VoicePhrasesRepository.getSetStart(2, 3))
        say("пауза")
        val paused = secondsLeft()
        val pausedAt = SystemClock.uptimeMillis()
        // This wait ends only once Robolectric's clock has moved more than three seconds while the
        // timer is paused.
        run.until { SystemClock.uptimeMillis() > pausedAt + 3_000 }
        assertEquals(paused, secondsLeft())
        say("продолжай")
        // If the pause showed 297, this waits for 296, the second right after the held value.
        run.until { secondsLeft() == paused - 1 }
    }
}
