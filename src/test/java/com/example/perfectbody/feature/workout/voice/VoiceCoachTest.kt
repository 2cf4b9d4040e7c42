package com.example.perfectbody.feature.workout.voice

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

    /** Runs the main looper (where the coach and the view model collect the settings) until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not reached: engine ${params(engineTts)}, system ${params(systemTts)}")
    }

    /**
     * One coach for the whole job: the settings DataStore is one per process, and the coach
     * collects it on the main looper for as long as it lives.
     */
    @Test
    fun coachSpeaksWithTheStoredSettingsAndTheEmbeddedEngineWithAClampedRate() {
        runBlocking {
            repository.updateSettings(
                VoiceCoachSettings(
                    useEmbeddedTts = false, voiceGender = VoiceGender.FEMALE, speechRate = 1.2f, pitch = 1.1f, userName = "Анна"
                )
            )
        }
        val coach = startCoach()
        // the stored female gender picks the female Russian voice; rate and pitch are the stored ones
        idleUntil { shadowOf(systemTts).currentVoice?.name == "ru-ru-x-milena-local" && params(systemTts).getInt("rate") == 120 }
        assertEquals(110, params(systemTts).getInt("pitch"))
        assertEquals(listOf("ru-ru-x-milena-local"), coach.getAvailableVoices().filter { it.detectedGender == VoiceGender.FEMALE }.map { it.name })
        CoroutineScope(Dispatchers.Main.immediate).launch { coach.announceSetStart(2, 4) } // speaks at once, then awaits the end
        assertEquals(VoicePhrasesRepository.getSetStart(2, 4), shadowOf(systemTts).lastSpokenText)
        assertNull(shadowOf(engineTts).lastSpokenText)

        // (a changed rate used by "test voice": VoiceCoachSettingsScreenTest) the repository clamps the rate
        // to 0.5..2.0; the embedded engine, once chosen, speaks with it
        val viewModel = VoiceCoachSettingsViewModel(repository, coach)
        val greeting = "Привет, Анна! Я ваш тренер. Готов помочь вам на тренировке! Давайте начнём!"
        viewModel.setSpeechRate(3f)
        idleUntil { viewModel.settings.value.speechRate == 2.0f }
        viewModel.setUseEmbeddedTts(true)
        idleUntil { viewModel.settings.value.useEmbeddedTts && params(engineTts).getInt("rate") == 200 }
        viewModel.testVoice()
        assertEquals(greeting, shadowOf(engineTts).lastSpokenText)
        assertEquals(125, params(engineTts).getInt("pitch")) // female
    }
}
