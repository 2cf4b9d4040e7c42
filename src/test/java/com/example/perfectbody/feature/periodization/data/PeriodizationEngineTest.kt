/*
 * Checks PeriodizationEngine's rules as plain JVM code. One test covers how a
 * TrainingProfileEntity picks a split, the order of the mesocycles and the exercises of one week.
 * The other covers how logged weights feed plateau detection and the verdict of evaluateProgress.
 * week chains the engine's steps in the order they depend on each other: buildMesocycles, toEntity
 * on the first phase that is not anatomical adaptation, buildMicrocycles from today, then
 * buildWorkoutDays on the first microcycle.
 */
package com.example.perfectbody.feature.periodization.data

import com.example.perfectbody.feature.workout.data.ExerciseEntity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The engine's rules: the plan's shape from the profile, and plateau detection on logged weights. */
class PeriodizationEngineTest {
    private val engine = PeriodizationEngine()
    /**
     * templates turns catalogue exercises into ExerciseTemplate values, each with a difficulty;
     * ids run from 1 in list order.
     */
    private val library = engine.templates(listOf(
        "Жим штанги лёжа" to "Грудь", "Разводка гантелей" to "Грудь", "Жим гантелей на наклонной" to "Грудь",
        "Тяга штанги в наклоне" to "Спина", "Тяга верхнего блока" to "Спина", "Становая тяга" to "Спина",
        "Приседания со штангой" to "Ноги", "Жим ногами" to "Ноги", "Армейский жим штанги" to "Плечи",
        "Махи гантелями в стороны" to "Плечи", "Подъём штанги на бицепс" to "Бицепс",
        "Французский жим лёжа" to "Трицепс", "Скручивания" to "Пресс",
    ).mapIndexed { i, (n, g) -> ExerciseEntity(id = i + 1L, name = n, muscleGroup = g) })

    private fun week(p: TrainingProfileEntity, lib: List<ExerciseTemplate> = library): List<PeriodizedDayWithExercises> {
        val meso = engine.toEntity(engine.buildMesocycles(p).first { it.type != MesocycleType.ANATOMICAL_ADAPTATION }, 1, 0)
        return engine.buildWorkoutDays(p, meso, engine.buildMicrocycles(meso, LocalDate.now()).first(), lib)
    }

    @Test
    fun planShapeFollowsTheProfile() {
        val beginner = TrainingProfileEntity(userId = 1, somatotype = Somatotype.ECTOMORPH, trainingExperience = TrainingExperience.BEGINNER,
            sessionDurationMinutes = 45, preferredSplit = WorkoutSplit.BRO_SPLIT, selectedDays = "1,3,5", trainingGoal = TrainingGoal.MUSCLE_GAIN)
        val advanced = beginner.copy(somatotype = Somatotype.MESOMORPH, trainingExperience = TrainingExperience.ADVANCED, sessionDurationMinutes = 90,
            preferredSplit = WorkoutSplit.PUSH_PULL_LEGS, selectedDays = "1,2,3,4,5,6", trainingGoal = TrainingGoal.STRENGTH_FOCUS, targetMuscleGroups = "CHEST")

        // A 3-day beginner can't run a bro split: full body, adaptation first, weeks within the goal's range.
        assertEquals(WorkoutSplit.FULL_BODY, engine.chooseSplit(beginner))
        val bPhases = engine.buildMesocycles(beginner)
        assertEquals(MesocycleType.ANATOMICAL_ADAPTATION, bPhases.first().type)
        // The total weeks across all phases must fall within the goal's weeksRange.
        assertTrue(bPhases.sumOf { it.durationWeeks } in TrainingGoal.MUSCLE_GAIN.weeksRange)
        val bWeek = week(beginner)
        // selectedDays "1,3,5" becomes the days' dayOfWeek values, in that order.
        assertEquals(listOf(1, 3, 5), bWeek.map { it.day.dayOfWeek })
        // A template used a second time in the week gets " 2" appended to its name.
        assertEquals(listOf("Фулбади A", "Фулбади B", "Фулбади A 2"), bWeek.map { it.day.name })
        assertTrue(bWeek.flatMap { it.exercises }.none { it.exerciseName == "Становая тяга" }) // advanced move
        // Each day has 3 to 4 working exercises, not counting warm-ups.
        assertTrue(bWeek.all { d -> d.exercises.count { !it.isWarmup } in 3..4 })

        // Six days, advanced, strength: push/pull/legs twice, strength and power phases, more sets and exercises.
        assertEquals(WorkoutSplit.PUSH_PULL_LEGS, engine.chooseSplit(advanced))
        assertEquals(listOf(MesocycleType.HYPERTROPHY, MesocycleType.STRENGTH, MesocycleType.POWER, MesocycleType.DELOAD),
            engine.buildMesocycles(advanced).map { it.type })
        val aWeek = week(advanced)
        assertEquals(listOf("Толкай", "Тяни", "Ноги", "Толкай 2", "Тяни 2", "Ноги 2"), aWeek.map { it.day.name })
        val push = aWeek.first().exercises.filter { !it.isWarmup }
        assertEquals("Грудь", push.first().muscleGroup) // target group leads the day
        // The advanced push day's largest working set count must exceed every set count of the
        // beginner's first day, warm-ups included.
        assertTrue(push.maxOf { it.targetSets } > bWeek.first().exercises.maxOf { it.targetSets })
        assertTrue(aWeek.first().exercises.first().isWarmup)

        // the catalogue's behind-the-neck press is an advanced move, and an injury keeps it out
        val press = engine.templates(listOf(ExerciseEntity(id = 99, name = "Жим штанги из-за головы сидя", muscleGroup = "Плечи")))
        // The single entry is rated ADVANCED from its name alone; with hasInjuries set, id 99
        // stays out even for an advanced trainee.
        assertEquals(TrainingExperience.ADVANCED, press.single().difficulty)
        assertTrue(week(advanced.copy(hasInjuries = true), press).flatMap { it.exercises }.none { it.exerciseId == 99L })
    }

    /**
     * Every log is set 1 of exercise 7; the day offset from one start date keeps the sessions
     * apart.
     */
    private fun log(day: Long, weight: Float, reps: Int = 8) = PeriodizedWorkoutLogEntity(periodizedExerciseId = 1, microcycleId = 1, exerciseId = 7,
        date = LocalDate.of(2026, 1, 1).plusDays(day), setNumber = 1, actualWeight = weight, actualReps = reps)

    @Test
    fun plateauOnFlatWeightsAndTheVerdict() {
        // Three sessions at 100 kg with no rise count as a plateau, and a fourth, lighter set on
        // day 4 does not undo it.
        val flat = engine.detectPlateau(listOf(log(0, 100f), log(2, 100f), log(4, 100f), log(4, 90f, 10)))
        assertTrue(flat.detected)
        assertEquals(listOf(7L), flat.affectedExercises)
        // Weights that rise in every session mean no plateau.
        assertFalse(engine.detectPlateau(listOf(log(0, 100f), log(2, 102.5f), log(4, 105f))).detected)
        assertFalse(engine.detectPlateau(listOf(log(0, 100f), log(2, 100f))).detected) // too few sessions

        // params builds a 4-week hypertrophy phase for an intermediate mesomorph.
        val meso = engine.toEntity(engine.params(MesocycleType.HYPERTROPHY, 4, TrainingProfileEntity(userId = 1,
            somatotype = Somatotype.MESOMORPH, trainingExperience = TrainingExperience.INTERMEDIATE)), 1, 0)
        val weeks = engine.buildMicrocycles(meso, LocalDate.now())
        // With a plateau and deloadCounter at its default, a deload is inserted. Once
        // deloadCounter is 1, the same plateau moves the plan on to the next mesocycle instead.
        assertEquals(PlanUpdateResult.DELOAD_INSERTED, engine.evaluateProgress(meso, weeks, flat, hasNext = true))
        assertEquals(PlanUpdateResult.MESOCYCLE_TRANSITIONED, engine.evaluateProgress(meso.copy(deloadCounter = 1), weeks, flat, hasNext = true))
        // With all weeks complete and no next phase, the plan ends, even with a plateau present.
        assertEquals(PlanUpdateResult.PLAN_COMPLETED, engine.evaluateProgress(meso, weeks.map { it.copy(isComplete = true) }, flat, hasNext = false))
        // Without a plateau, evaluateProgress leaves the plan unchanged.
        assertEquals(PlanUpdateResult.NO_CHANGE, engine.evaluateProgress(meso, weeks, PlateauResult(false), hasNext = true))
    }
}
