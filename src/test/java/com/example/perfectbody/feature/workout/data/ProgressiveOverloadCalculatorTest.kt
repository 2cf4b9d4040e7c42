/*
 * Pure JVM tests of ProgressiveOverloadCalculator: one-rep max estimates, including the zero and
 * out-of-range cases, and the recommendation given a single previous set, which covers increase,
 * more reps, deload, rounding and an empty history.
 */
package com.example.perfectbody.feature.workout.data

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class ProgressiveOverloadCalculatorTest {
    /**
     * A fixed date keeps the record the same on every run.
     */
    private val day = LocalDate.of(2026, 3, 2)

    /**
     * This builds a one-set history, set 1 of exercise 1, at the given weight and reps.
     */
    private fun recommend(weight: Double, reps: Int) = ProgressiveOverloadCalculator.getRecommendation(
        1, "Жим лёжа", listOf(ExerciseSetRecord(exerciseId = 1, exerciseName = "Жим лёжа", date = day, setNumber = 1, weight = weight, reps = reps))
    )

    @Test
    fun oneRepMaxProgressionDeloadAndRounding() {
        // The estimate for 8 reps at 100 kg.
        assertEquals(124.14, ProgressiveOverloadCalculator.calculate1RM(100.0, 8), 0.01)
        // With one rep, the estimate is the weight itself.
        assertEquals(100.0, ProgressiveOverloadCalculator.calculate1RM(100.0, 1), 0.0)
        // Zero reps gives 0, not the weight.
        assertEquals(0.0, ProgressiveOverloadCalculator.calculate1RM(100.0, 0), 0.0)
        assertEquals(0.0, ProgressiveOverloadCalculator.calculate1RM(20.0, 40), 0.0) // past the formula's range

        // 10+ reps at target 8: +5 %, rounded down to 2.5 kg (86.625 -> 85)
        recommend(82.5, 10).let { assertEquals(ProgressionType.INCREASE_WEIGHT, it.progressType); assertEquals(85.0, it.recommendedWeight, 0.0) }
        // target reached: +2.5 kg (61 + 2.5 = 63.5 -> 62.5)
        recommend(61.0, 8).let { assertEquals(ProgressionType.INCREASE_WEIGHT, it.progressType); assertEquals(62.5, it.recommendedWeight, 0.0) }
        // two short: same weight, more reps
        recommend(60.0, 6).let { assertEquals(ProgressionType.INCREASE_REPS, it.progressType); assertEquals(60.0, it.recommendedWeight, 0.0) }
        // far short: deload to 90 % (65.25 -> 65)
        recommend(72.5, 4).let { assertEquals(ProgressionType.DELOAD, it.progressType); assertEquals(65.0, it.recommendedWeight, 0.0) }
        // An empty history means the exercise is new.
        assertEquals(ProgressionType.NEW_EXERCISE, ProgressiveOverloadCalculator.getRecommendation(1, "Жим", emptyList()).progressType)
    }
}
