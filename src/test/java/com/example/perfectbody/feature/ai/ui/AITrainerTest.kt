/*
 * Feeds AITrainerEngine.analyzePatterns with hand-built session lists and checks the overtraining
 * risk, preferred workout time, rest between workouts, skip patterns per weekday and progress
 * trend. session() fills a WorkoutSessionEntity with defaults, so each case changes only what it
 * tests, and a session that is not done is marked as skipped. Risk histories are placed one hour
 * before now, minus whole days, so every session lies in the past.
 */
package com.example.perfectbody.feature.ai.ui

import android.app.Application
import com.example.perfectbody.feature.ai.data.AITrainerEngine
import com.example.perfectbody.feature.ai.data.OvertrainingRisk
import com.example.perfectbody.feature.ai.data.ProgressTrend
import com.example.perfectbody.feature.ai.data.SkipPattern
import com.example.perfectbody.feature.ai.data.UserMood
import com.example.perfectbody.feature.ai.data.WorkoutSessionEntity
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** AITrainerEngine's rules on made-up histories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AITrainerTest {
    private val now = LocalDateTime.now()
    /**
     * A fixed Monday evening anchors the time, skip and trend histories, so weekdays and the order
     * of sessions do not depend on when the test runs.
     */
    private val monday = LocalDateTime.of(2026, 3, 2, 18, 0)

    private fun session(start: LocalDateTime, minutes: Int = 45, reps: Int = 100, done: Boolean = true,
                        mood: UserMood = UserMood.NORMAL, skipReason: String? = null) =
        WorkoutSessionEntity(workoutPlanId = 1, workoutDayId = 1, workoutName = "Full body", startTime = start,
            durationMinutes = minutes, totalReps = reps, userMood = mood,
            wasCompleted = done, wasSkipped = !done, skipReason = skipReason)

    /**
     * Each argument is a number of days ago, and all sessions in one call share the given mood.
     */
    private fun risk(vararg daysAgo: Long, mood: UserMood = UserMood.NORMAL) =
        AITrainerEngine.analyzePatterns(daysAgo.map { session(now.minusDays(it).minusHours(1), mood = mood) }).overtrainingRisk

    @Test
    fun overtrainingRiskSkipPatternsAndProgressTrend() {
        // Every day of the week is critical; three tired days are high; every third day is low.
        assertEquals(OvertrainingRisk.CRITICAL, risk(0, 1, 2, 3, 4, 5, 6))
        assertEquals(OvertrainingRisk.HIGH, risk(1, 3, 5, mood = UserMood.TIRED))
        assertEquals(OvertrainingRisk.MODERATE, risk(1, 2, 4))
        assertEquals(OvertrainingRisk.LOW, risk(1, 4))

        // Times are averaged round the clock; two sessions on one day count as one day between rests.
        val lateNights = listOf(23, 0, 1).mapIndexed { i, hour -> session(monday.plusDays(i * 2L + 1).withHour(hour).withMinute(30)) }
        assertEquals(LocalTime.of(0, 30), AITrainerEngine.analyzePatterns(lateNights).preferredWorkoutTime)
        // The sessions fall on days 0, 0, 3 and 3. Each same-day pair collapses to one day,
        // leaving two days three apart, which means 2 rest days between them.
        val twice = listOf(0L, 0L, 3L, 3L).map { session(monday.plusDays(it)) }
        assertEquals(2f, AITrainerEngine.analyzePatterns(twice).optimalRestBetweenWorkouts)

        // Three skips on Monday (two for "работа"), one on Friday with no reason.
        val skips = listOf("работа", "работа", "болезнь").mapIndexed { i, r -> session(monday.plusWeeks(i.toLong()), done = false, skipReason = r) } +
            session(monday.plusDays(4), done = false)
        assertEquals(listOf(SkipPattern(DayOfWeek.MONDAY, 0.75f, "работа"), SkipPattern(DayOfWeek.FRIDAY, 0.25f, null)),
            AITrainerEngine.analyzePatterns(skips).skipReasons)

        // Ten older sessions against the ten newest.
        fun trend(minutes: Int, reps: Int) = AITrainerEngine.analyzePatterns(
            (0 until 10).map { session(monday.plusDays(it.toLong())) } +
                (10 until 20).map { session(monday.plusDays(it.toLong()), minutes, reps) })
        assertEquals(ProgressTrend.ACCELERATING, trend(50, 120).progressTrend)
        assertEquals(ProgressTrend.DECLINING, trend(45, 80).progressTrend)
        val flat = trend(45, 100)
        assertEquals(ProgressTrend.PLATEAU, flat.progressTrend)
        assertTrue(flat.plateauDetected)
    }
}
