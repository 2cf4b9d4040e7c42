/*
 * Feeds Russian phrases to VoiceCommandRecognizer.parseTextToCommand and checks the command type
 * and the numbers placed in extra. The cases pin that case and surrounding spaces are ignored. An
 * earlier pattern group wins when a word belongs to two groups, and a longer phrase beats a
 * shorter one it contains. Numbers may come as digits or as words, with compound words added up.
 */
package com.example.perfectbody.feature.workout.voice

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric is needed only because the recognizer takes a Context; the test calls
 * parseTextToCommand and nothing else.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceCommandRecognizerTest {
    private val recognizer = VoiceCommandRecognizer(ApplicationProvider.getApplicationContext<Application>())

    /**
     * Gives null when no command matches, and the command's type otherwise.
     */
    private fun type(text: String) = recognizer.parseTextToCommand(text)?.type

    @Test
    fun phrasesMatchCommandsInPatternOrderWithTheirNumbers() {
        assertEquals(VoiceCommandType.NEXT_EXERCISE, type("следующее упражнение"))
        assertEquals(VoiceCommandType.NEXT_EXERCISE, type("Следующий"))
        // Capital letters and spaces around the word still match.
        assertEquals(VoiceCommandType.PAUSE_WORKOUT, type("  Пауза "))
        assertEquals(VoiceCommandType.RESUME_WORKOUT, type("продолжай"))
        // "дальше" is both a resume and a next phrase: the earlier pattern group wins
        assertEquals(VoiceCommandType.RESUME_WORKOUT, type("дальше"))
        // a set's phrases hold a shorter phrase of another command ("следующий", "пропустить", "начать"): the longer phrase wins
        assertEquals(VoiceCommandType.NEXT_SET, type("следующий подход"))
        assertEquals(VoiceCommandType.SKIP_SET, type("пропустить подход"))
        assertEquals(VoiceCommandType.NEXT_SET, type("начать подход"))
        assertEquals(VoiceCommandType.STOP_WORKOUT, type("завершить тренировку"))
        assertEquals(VoiceCommandType.FINISH_SET, type("всё")) // the short word after a set ends the set, not the workout
        assertEquals(VoiceCommandType.MUTE_COACH, type("тихо"))
        assertEquals(VoiceCommandType.UNMUTE_COACH, type("включи голос"))
        // Text that matches no pattern gives null rather than a command.
        assertNull(recognizer.parseTextToCommand("абракадабра"))

        val timer = recognizer.parseTextToCommand("Таймер на пятьдесят минут")!!
        assertEquals(VoiceCommandType.SET_TIMER, timer.type)
        // rawText keeps the phrase exactly as given, capital included.
        assertEquals("Таймер на пятьдесят минут", timer.rawText)
        assertEquals(mapOf("minutes" to 50), timer.extra) // the longer number word beats "пять"
        // Digits give the same kind of extra as number words.
        assertEquals(mapOf("minutes" to 10), recognizer.parseTextToCommand("таймер на 10 минут")!!.extra)
        assertEquals(mapOf("reps" to 12), recognizer.parseTextToCommand("сделал 12 повторений")!!.extra)
        assertEquals(mapOf("weight" to 40), recognizer.parseTextToCommand("вес сорок килограмм")!!.extra)
        // Two number words add up: 20 + 5 gives 25.
        assertEquals(mapOf("reps" to 25), recognizer.parseTextToCommand("сделал двадцать пять повторений")!!.extra)
        assertEquals(mapOf("seconds" to 30), recognizer.parseTextToCommand("тридцать секунд отдыха")!!.extra)
        // A command can match without any number, and extra is then null rather than an empty map.
        assertNull(recognizer.parseTextToCommand("килограмм")!!.extra)
    }
}
