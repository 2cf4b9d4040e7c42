package com.example.perfectbody.feature.workout.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.clickText
import com.example.perfectbody.feature.settings.data.TimerSettings
import com.example.perfectbody.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/** Voice commands during a run: the microphone asked for, a recognised phrase handed in through the shadow. */
@RunWith(RobolectricTestRunner::class)
class WorkoutVoiceCommandTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val run = WorkoutRun(compose)

    @Test
    fun aRefusedMicrophoneLeavesTheRunWithoutVoiceAndAHandedInNextMovesItOn() {
        val (dayId, exercises) = run.day(2, 3, TimerSettings())
        val recognizer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.recognizer"; name = "Recognizer" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer)
        val scenario = run.start("workout_execution/$dayId")
        val tts = run.voice()
        compose.clickText("Начать тренировку")

        compose.onNodeWithContentDescription("Голосовое управление").performClick()
        scenario.onActivity {
            val request = shadowOf(it).lastRequestedPermission
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        compose.waitForText("Разрешение на микрофон")
        compose.onNodeWithText("Понятно").performClick()

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.onNodeWithContentDescription("Голосовое управление").performClick()
        run.until { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Следующий")) }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        run.until { tts.spokenTextList.any { it.startsWith("Упражнение 2 из 2: ${exercises[1].name}.") } }
        compose.waitForText("следующий")
    }
}
