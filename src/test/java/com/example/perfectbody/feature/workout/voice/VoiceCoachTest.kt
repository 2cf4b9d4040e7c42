package com.example.perfectbody.feature.workout.voice

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers

/**
 * The device's TextToSpeech is Robolectric's shadow here: what is spoken, the voice and the
 * rate / pitch parameters are read back from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceCoachTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val repository = VoiceCoachSettingsRepository(context)
    private lateinit var engineTts: TextToSpeech
    private lateinit var systemTts: TextToSpeech

    @Before
    fun russianVoices() {
        ShadowTextToSpeech.addLanguageAvailability(Locale("ru", "RU"))
        ShadowTextToSpeech.addVoice(Voice("ru-ru-x-dmitry-local", Locale("ru", "RU"), 400, 200, false, emptySet()))
        ShadowTextToSpeech.addVoice(Voice("ru-ru-x-milena-local", Locale("ru", "RU"), 400, 200, false, emptySet()))
    }

    /** Builds the coach as the DI module does, and lets both engines finish their start. */
    private fun startCoach(): VoiceCoach {
        val engine = EmbeddedTtsEngine(context)
        engine.initialize()
        engineTts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        val coach = VoiceCoach(context, repository, engine)
        systemTts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(engineTts).onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(systemTts).onInitListener.onInit(TextToSpeech.SUCCESS)
        return coach
    }

    private fun params(tts: TextToSpeech): Bundle = ReflectionHelpers.getField(tts, "mParams")

    private fun idleUntil(condition: () -> Boolean) {
        val t0 = System.currentTimeMillis()
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) { System.err.println("VCT idle ${System.currentTimeMillis() - t0} ms, ${it} rounds"); return }
            Thread.sleep(10)
        }
        fail("condition not reached: stored ${runBlocking { repository.settings.first() }}, engine ${params(engineTts)}, system ${params(systemTts)}, main=${kotlinx.coroutines.Dispatchers.Main} thread=${Thread.currentThread()} mainThread=${Looper.getMainLooper().thread}")
    }

    @Test
    fun coachSpeaksThroughTheSystemEngineWithTheStoredSettings() {
        runBlocking {
            repository.updateSettings(
                VoiceCoachSettings(useEmbeddedTts = false, voiceGender = VoiceGender.FEMALE, speechRate = 1.2f, pitch = 1.1f)
            )
        }
        val coach = startCoach()
        // the stored female gender picks the female Russian voice; rate and pitch are the stored ones
        idleUntil { shadowOf(systemTts).currentVoice?.name == "ru-ru-x-milena-local" && params(systemTts).getInt("rate") == 120 }
        assertEquals(110, params(systemTts).getInt("pitch"))

        coach.announceSetStart(2, 4)
        assertEquals(VoicePhrasesRepository.getSetStart(2, 4), shadowOf(systemTts).lastSpokenText)
        assertNull(shadowOf(engineTts).lastSpokenText)
        assertEquals(listOf("ru-ru-x-milena-local"), coach.getAvailableVoices().filter { it.detectedGender == VoiceGender.FEMALE }.map { it.name })
    }

    @Test
    fun changedSpeechRateIsStoredAndUsedByTheTestVoice() {
        runBlocking { repository.updateSettings(VoiceCoachSettings(userName = "Анна")) }
        val coach = startCoach()
        val viewModel = VoiceCoachSettingsViewModel(repository, coach)

        viewModel.setSpeechRate(1.6f)
        idleUntil {
            runBlocking { repository.settings.first().speechRate } == 1.6f &&
                viewModel.settings.value.speechRate == 1.6f && params(engineTts).getInt("rate") == 160
        }
        viewModel.testVoice()
        assertEquals(
            "Привет, Анна! Я ваш тренер. Готов помочь вам на тренировке! Давайте начнём!",
            shadowOf(engineTts).lastSpokenText
        )
        assertNull(shadowOf(systemTts).lastSpokenText)

        // the repository clamps the rate to 0.5..2.0
        viewModel.setSpeechRate(3f)
        idleUntil { params(engineTts).getInt("rate") == 200 }
        assertEquals(2.0f, runBlocking { repository.settings.first().speechRate })
    }
}
