/*
 * Owns one TextToSpeech instance set to Russian, with its own rate and a pitch chosen by voice
 * gender. initialize must run first. Its callback sets the language, installs a progress listener
 * and only then marks the engine ready, and until then speak and speakAndWait return without
 * speaking. speakAndWait parks a CompletableDeferred under a fresh utterance id, and the
 * listener's done, error and stop callbacks complete it and remove it. stop completes every
 * remaining one, and shutdown releases the engine so initialize can build a new one.
 */
package com.example.perfectbody.feature.workout.voice

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred

/**
 * Встроенный TTS-движок приложения: собственный экземпляр TextToSpeech с русским языком,
 * скоростью речи и полом голоса (через высоту тона), независимый от голоса системного движка.
 */
@Singleton
class EmbeddedTtsEngine @Inject constructor(
    private val context: Context
) {
    private var tts: TextToSpeech? = null
    /**
     * Written in the init callback and read by speak callers, which may run on other threads,
     * hence volatile.
     */
    @Volatile
    private var initialized = false
    private var gender = VoiceGender.MALE
    private var speechRate = 0.95f

    // Ожидающие завершения utterances (speakAndWait)
    private val pendingUtterances = ConcurrentHashMap<String, CompletableDeferred<Unit>>()

    /**
     * Создаёт движок один раз; повторный вызов ничего не делает.
     */
    fun initialize() {
        // tts stays set until shutdown, so later calls return here whether or not the first
        // initialization succeeded.
        if (tts != null) return
        tts = TextToSpeech(context) { status ->
            if (status != TextToSpeech.SUCCESS) {
                Log.e("EmbeddedTtsEngine", "Ошибка инициализации, код: $status")
                return@TextToSpeech
            }
            val result = tts?.setLanguage(Locale("ru", "RU"))
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("EmbeddedTtsEngine", "Русский язык не поддерживается")
                return@TextToSpeech
            }
            // Each terminal callback removes the id and completes its deferred. Ids made by speak
            // are never registered, so for them remove finds nothing.
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}

                override fun onDone(utteranceId: String?) {
                    utteranceId?.let { pendingUtterances.remove(it)?.complete(Unit) }
                }

                override fun onError(utteranceId: String?) {
                    utteranceId?.let { pendingUtterances.remove(it)?.complete(Unit) }
                }

                override fun onStop(utteranceId: String?, interrupted: Boolean) {
                    utteranceId?.let { pendingUtterances.remove(it)?.complete(Unit) }
                }
            })
            // Rate and pitch are applied again here, so values given to setGender or setSpeechRate
            // before the engine was ready are not lost.
            applyVoice()
            initialized = true
        }
    }

    fun isInitialized(): Boolean = initialized

    fun setGender(gender: VoiceGender) {
        this.gender = gender
        applyVoice()
    }

    fun setSpeechRate(rate: Float) {
        speechRate = rate
        applyVoice()
    }

    /**
     * Мужской голос ниже, женский выше (как коррекция pitch в VoiceCoach).
     */
    private fun applyVoice() {
        tts?.setSpeechRate(speechRate)
        // FEMALE gives pitch 1.25 and any other gender 0.75. speechRate is passed through
        // unchanged.
        tts?.setPitch(if (gender == VoiceGender.FEMALE) 1.25f else 0.75f)
    }

    fun speak(text: String) {
        if (!initialized) return
        // QUEUE_FLUSH drops anything still queued or speaking.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString())
    }

    /**
     * Озвучивает текст и ждёт его окончания (onDone или onError).
     */
    suspend fun speakAndWait(text: String) {
        if (!initialized) return
        val utteranceId = UUID.randomUUID().toString()
        val deferred = CompletableDeferred<Unit>()
        // Registered before speak, so a completion that arrives at once still finds its deferred.
        pendingUtterances[utteranceId] = deferred
        // A null engine also counts as failure, so the method returns at once instead of waiting
        // for a callback that never comes.
        if (tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId) != TextToSpeech.SUCCESS) {
            pendingUtterances.remove(utteranceId)
            return
        }
        // The finally also removes the entry when the waiting coroutine is cancelled.
        try {
            deferred.await()
        } finally {
            pendingUtterances.remove(utteranceId)
        }
    }

    /**
     * Останавливает речь; ожидающие speakAndWait завершаются.
     */
    fun stop() {
        tts?.stop()
        // Waiters are released by completing them rather than cancelling them, so speakAndWait
        // returns normally.
        pendingUtterances.values.forEach { it.complete(Unit) }
        pendingUtterances.clear()
    }

    fun shutdown() {
        stop()
        tts?.shutdown()
        // Clearing tts lets a later initialize build a fresh engine.
        tts = null
        initialized = false
    }
}
