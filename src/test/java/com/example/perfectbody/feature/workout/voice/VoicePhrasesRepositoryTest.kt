/*
 * Pins the exact Russian sentences that VoicePhrasesRepository builds. Noun forms follow the last
 * digits of the number, seconds are split into minutes and seconds with zero parts left out, and a
 * zero weight drops its clause.
 */
package com.example.perfectbody.feature.workout.voice

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * VoicePhrasesRepository is an object with no Android dependency, so plain JUnit is enough.
 */
class VoicePhrasesRepositoryTest {
    private val phrases = VoicePhrasesRepository

    @Test
    fun phrasesAgreeInNumberAndSplitTimes() {
        assertEquals("Начинаем тренировку Ноги. Сегодня вас ждёт 3 упражнения. Приготовьтесь!", phrases.getWorkoutStart("Ноги", 3))
        // 21 takes the singular form even though it is above 20.
        assertEquals("Начинаем тренировку Ноги. Сегодня вас ждёт 21 упражнение. Приготовьтесь!", phrases.getWorkoutStart("Ноги", 21))
        // 11 takes the plural genitive even though it ends in 1.
        assertEquals("Начинаем тренировку Ноги. Сегодня вас ждёт 11 упражнений. Приготовьтесь!", phrases.getWorkoutStart("Ноги", 11))
        // 90 seconds is split into 1 minute and 30 seconds.
        assertEquals("Начали! Время на выполнение: 1 минута 30 секунд.", phrases.getSetGo(90))
        // 120 seconds gives whole minutes, and the zero seconds are left out.
        assertEquals("Начали! Время на выполнение: 2 минуты.", phrases.getSetGo(120))
        assertEquals("Время выполнения вышло! Отдыхаем 45 секунд.", phrases.getSetTimeUp(45))
        // A weight of 12.5 is spoken as 12, and the 4 passed here does not show in the sentence.
        assertEquals("Приготовься к второму подходу с весом 12 килограмм. Отсчитываю 10 секунд.", phrases.getSetPreparation(2, 4, 12.5f, 10))
        assertEquals("Приготовься к первому подходу с весом 2 килограмма. Отсчитываю 3 секунды.", phrases.getSetPreparation(1, 3, 2f, 3))
        // With a weight of 0 the weight clause is gone, and 11 takes the "-му" ending.
        assertEquals("Время отдыха вышло! Приступаем к 11-му подходу.", phrases.getRestOverNextSet(11, 0f))
        assertEquals(
            "Упражнение Присед выполнено! Отдых 1 минута 30 секунд. После отдыха приступим к следующему упражнению: Жим.",
            phrases.getExerciseComplete("Присед", 90, "Жим")
        )
        // With no next exercise the sentence ends the workout and the rest time is not spoken.
        assertEquals("Упражнение Присед выполнено! Это было последнее упражнение!", phrases.getExerciseComplete("Присед", 90, null))
        assertEquals(
            "Упражнение 1 из 5: Жим. 3 подхода по 12 повторений. Время подготовки: 15 секунд.",
            phrases.getExerciseStart(1, 5, "Жим", 3, 12, 0f, 15)
        )
        assertEquals(
            "Тренировка завершена! Сегодня вы выполнили 4 упражнения, 12 подходов и 122 повторения. Общее время: 41 минута.",
            phrases.getWorkoutStats(4, 12, 122, 41)
        )
        // Zero minutes are left out, and 22 takes the "секунды" form.
        assertEquals("Время отдыха: 22 секунды.", phrases.getRestTime(0, 22))
        assertEquals("Отдыхаем. Осталось 1 минута.", phrases.getRestRemaining(1, 0))
        assertEquals("Выполнено 0 из 4 упражнения. Только начали!", phrases.getProgress(0, 4))
        // The noun agrees with the total (3), not with the number done.
        assertEquals("Выполнено 1 из 3 упражнения. Продолжаем!", phrases.getProgress(1, 3))
        assertEquals("Выполнено 2 из 3 упражнения. Вы на половине пути!", phrases.getProgress(2, 3))
        // When all exercises are done, a different sentence replaces the count.
        assertEquals("Все упражнения выполнены!", phrases.getProgress(3, 3))
    }
}
