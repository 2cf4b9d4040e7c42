/*
 * Turns a training profile into a periodized program and rates logged progress, keeping no state
 * of its own. trainingDays, chooseSplit and splitTemplate decide which split day falls on which
 * weekday, and they feed both describeDays and buildWorkoutDays. buildMesocycles and params shape
 * the phases; toEntity and buildMicrocycles expand a stored phase into dated weeks.
 * buildWorkoutDays copies micro.id into every day, so its phase and week must already carry their
 * stored ids. detectPlateau, evaluateProgress and withHistory turn logged sets into verdicts that
 * the caller persists.
 */
package com.example.perfectbody.feature.periodization.data

import com.example.perfectbody.feature.periodization.data.MesocycleType.DELOAD
import com.example.perfectbody.feature.periodization.data.MesocycleType.ENDURANCE
import com.example.perfectbody.feature.periodization.data.MesocycleType.HYPERTROPHY
import com.example.perfectbody.feature.periodization.data.MesocycleType.POWER
import com.example.perfectbody.feature.periodization.data.MesocycleType.STRENGTH
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.workout.data.ExerciseEntity
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt

/**
 * Builds a periodized program from a TrainingProfileEntity (phases, weeks, days, exercises) and
 * judges logged progress. Stateless: the repository stores what it returns.
 */
@Singleton
class PeriodizationEngine @Inject constructor() {

    // ─── Split and schedule ─────────────────────────────────

    /** Days 1=Пн..7=Вс from selectedDays; falls back to spread days for trainingDaysPerWeek. */
    fun trainingDays(profile: TrainingProfileEntity): List<Int> {
        // Bad tokens are dropped, not rejected: "5, 1,1,x,8" gives [1, 5].
        val days = profile.selectedDays.split(",").mapNotNull { it.trim().toIntOrNull() }.filter { it in 1..7 }.distinct().sorted()
        if (days.isNotEmpty()) return days
        // Used only when no valid day was listed; the clamp makes 0 give [1] and 10 give all seven
        // days.
        return when (profile.trainingDaysPerWeek.coerceIn(1, 7)) {
            1 -> listOf(1); 2 -> listOf(1, 4); 3 -> listOf(1, 3, 5); 4 -> listOf(1, 2, 4, 5)
            5 -> listOf(1, 2, 3, 4, 5); 6 -> listOf(1, 2, 3, 4, 5, 6); else -> (1..7).toList()
        }
    }

    /** The preferred split if it suits the number of days, else the one that fits days and experience. */
    fun chooseSplit(profile: TrainingProfileEntity): WorkoutSplit {
        val days = trainingDays(profile).size
        // A matching preference wins over experience and goal.
        if (days in profile.preferredSplit.daysRequired) return profile.preferredSplit
        return when {
            // Branches run in order, so the BRO_SPLIT test only sees 5 or more days:
            // advanced-or-higher muscle gain on 5–6 days gets it, and 7 days here falls to
            // PUSH_PULL_LEGS.
            days <= 3 -> WorkoutSplit.FULL_BODY
            days == 4 -> WorkoutSplit.UPPER_LOWER
            profile.trainingExperience >= TrainingExperience.ADVANCED && profile.trainingGoal == TrainingGoal.MUSCLE_GAIN && days <= 6 -> WorkoutSplit.BRO_SPLIT
            else -> WorkoutSplit.PUSH_PULL_LEGS
        }
    }

    /** Day names with their muscle groups (as stored in the exercises table), repeated in order. */
    fun splitTemplate(split: WorkoutSplit): List<Pair<String, List<String>>> = when (split) {
        // Group strings are matched by equality with ExerciseTemplate.muscleGroup in
        // buildWorkoutDays, so a spelling with no library row yields no exercises for that group.
        WorkoutSplit.FULL_BODY -> listOf(
            "Фулбади A" to listOf(LEGS, CHEST, BACK, SHOULDERS, ABS),
            "Фулбади B" to listOf(LEGS, BACK, CHEST, BICEPS, TRICEPS))
        WorkoutSplit.UPPER_LOWER -> listOf(
            "Верх" to listOf(CHEST, BACK, SHOULDERS, BICEPS, TRICEPS),
            "Низ" to listOf(LEGS, ABS))
        WorkoutSplit.PUSH_PULL_LEGS -> listOf(
            "Толкай" to listOf(CHEST, SHOULDERS, TRICEPS),
            "Тяни" to listOf(BACK, BICEPS),
            "Ноги" to listOf(LEGS, ABS))
        WorkoutSplit.BRO_SPLIT -> listOf(
            "Грудь" to listOf(CHEST, ABS), "Спина" to listOf(BACK), "Ноги" to listOf(LEGS),
            "Плечи" to listOf(SHOULDERS, ABS), "Руки" to listOf(BICEPS, TRICEPS))
    }

    /** Text of the week's days, e.g. "Сплит Верх/Низ:\n  Верх: мышцы [Грудь, Спина]". */
    fun describeDays(split: WorkoutSplit, days: List<Int>): String {
        val template = splitTemplate(split)
        // Template entries repeat by position: three days on UPPER_LOWER become Верх, Низ, Верх.
        return "Сплит ${split.displayName}:\n" + days.mapIndexed { i, dow -> Triple(dow, template[i % template.size].first, template[i % template.size].second) }
            .joinToString("\n", transform = DaysDescriptionFormatter)
    }

    // ─── Plan and phases ────────────────────────────────────

    fun createMasterPlan(profile: TrainingProfileEntity, mesocycles: List<MesocycleParams>, start: LocalDate = LocalDate.now()): MasterPlanEntity {
        val weeks = mesocycles.sumOf { it.durationWeeks }
        // Folds the five training goals into the three profile goals.
        val goal = when (profile.trainingGoal) {
            TrainingGoal.MUSCLE_GAIN, TrainingGoal.STRENGTH_FOCUS -> Goal.GAIN_MUSCLE
            TrainingGoal.FAT_LOSS, TrainingGoal.DEFINITION -> Goal.LOSE_WEIGHT
            TrainingGoal.MAINTENANCE -> Goal.MAINTAIN
        }
        return MasterPlanEntity(userId = profile.userId, name = "${profile.trainingGoal.displayName} · ${chooseSplit(profile).displayName}",
            goal = goal, totalWeeks = weeks, startDate = start, estimatedEndDate = start.plusWeeks(weeks.toLong()))
    }

    /** Phase order follows the goal; beginners and injured trainees start with adaptation. Total weeks fit the goal's range. */
    fun buildMesocycles(profile: TrainingProfileEntity): List<MesocycleParams> {
        val main = when (profile.trainingGoal) {
            TrainingGoal.MUSCLE_GAIN -> listOf(HYPERTROPHY, STRENGTH, HYPERTROPHY, DELOAD)
            TrainingGoal.FAT_LOSS -> listOf(ENDURANCE, HYPERTROPHY, ENDURANCE)
            TrainingGoal.MAINTENANCE, TrainingGoal.DEFINITION -> listOf(HYPERTROPHY, ENDURANCE)
            TrainingGoal.STRENGTH_FOCUS -> listOf(HYPERTROPHY, STRENGTH, POWER, DELOAD)
        }
        // Adaptation, when added, is always the first phase.
        val adapt = profile.trainingExperience == TrainingExperience.BEGINNER || profile.hasInjuries
        val types = if (adapt) listOf(MesocycleType.ANATOMICAL_ADAPTATION) + main else main
        val weeks = types.map { baseWeeks(it) }.toMutableList()
        val range = profile.trainingGoal.weeksRange
        // Never -1: every goal's main list is non-empty and holds no adaptation phase.
        val mainIndex = types.indexOfFirst { it != MesocycleType.ANATOMICAL_ADAPTATION }
        // Extra weeks all go to the first main phase. Surplus weeks come off the longest phase one
        // at a time, the earliest on a tie: with a range ending at 12, [2, 4, 4, 4, 1] = 15
        // becomes [2, 3, 3, 3, 1].
        while (weeks.sum() < range.first) weeks[mainIndex]++
        while (weeks.sum() > range.last) weeks[weeks.indices.maxBy { weeks[it] }]--
        return types.mapIndexed { i, type -> params(type, weeks[i], profile) }
    }

    /**
     * Starting lengths: MUSCLE_GAIN begins at 4+4+4+1 = 13 weeks, or 15 with adaptation.
     */
    private fun baseWeeks(type: MesocycleType) = when (type) {
        MesocycleType.ANATOMICAL_ADAPTATION -> 2
        MesocycleType.HYPERTROPHY, MesocycleType.STRENGTH -> 4
        MesocycleType.POWER, MesocycleType.ENDURANCE -> 3
        MesocycleType.DELOAD -> 1
    }

    /** Targets per phase, adjusted for experience (sets), age/injuries (intensity) and somatotype (rest). */
    fun params(type: MesocycleType, weeks: Int, profile: TrainingProfileEntity): MesocycleParams {
        // intensity min/max (share of max), reps min/max, sets, rest min/max, weekly volume increase
        val base = when (type) {
            MesocycleType.ANATOMICAL_ADAPTATION -> listOf(0.50f, 0.60f, 12f, 15f, 2f, 60f, 90f, 0.02f)
            MesocycleType.HYPERTROPHY -> listOf(0.67f, 0.80f, 8f, 12f, 4f, 60f, 120f, 0.025f)
            MesocycleType.STRENGTH -> listOf(0.80f, 0.90f, 3f, 6f, 5f, 150f, 240f, 0.02f)
            MesocycleType.POWER -> listOf(0.75f, 0.90f, 3f, 5f, 4f, 180f, 300f, 0.015f)
            MesocycleType.ENDURANCE -> listOf(0.50f, 0.65f, 15f, 20f, 3f, 30f, 60f, 0.03f)
            MesocycleType.DELOAD -> listOf(0.50f, 0.60f, 8f, 10f, 2f, 60f, 90f, 0f)
        }
        // Levels above intermediate get one more set; DELOAD ignores this adjustment below.
        val setsDelta = when (profile.trainingExperience) {
            TrainingExperience.BEGINNER -> -1; TrainingExperience.INTERMEDIATE -> 0; else -> 1
        }
        // Takes five points off both intensity bounds for injuries or age 50+, so hypertrophy's
        // 0.67–0.80 becomes 0.62–0.75.
        val cap = if (profile.hasInjuries || profile.age >= 50) 0.05f else 0f
        val restDelta = when (profile.somatotype) { Somatotype.ENDOMORPH -> -15; Somatotype.ECTOMORPH -> 15; else -> 0 }
        // The floors matter. A beginner in adaptation gets 2−1 = 1 set, raised to 2. An endomorph
        // in endurance gets rest of 30−15 = 15 s, raised to 30, and 60−15 = 45 s. An advanced
        // ectomorph in strength gets 6 sets and 165–255 s.
        return MesocycleParams(type, weeks, base[0] - cap, base[1] - cap, base[2].toInt(), base[3].toInt(),
            (base[4].toInt() + if (type == MesocycleType.DELOAD) 0 else setsDelta).coerceAtLeast(2),
            (base[5].toInt() + restDelta).coerceAtLeast(30), (base[6].toInt() + restDelta).coerceAtLeast(45), base[7])
    }

    /**
     * status and startDate keep the entity's defaults; generatePlan sets them for the first phase.
     */
    fun toEntity(p: MesocycleParams, planId: Long, index: Int) = MesocycleEntity(masterPlanId = planId, orderIndex = index, type = p.type,
        durationWeeks = p.durationWeeks, targetIntensityMin = p.targetIntensityMin, targetIntensityMax = p.targetIntensityMax,
        targetRepsMin = p.targetRepsMin, targetRepsMax = p.targetRepsMax, targetSets = p.targetSets,
        restSecondsMin = p.restSecondsMin, restSecondsMax = p.restSecondsMax, weeklyVolumeIncrease = p.weeklyVolumeIncrease)

    /** Weekly waves: volume grows by weeklyVolumeIncrease; the last week of a phase of 4+ weeks (or any DELOAD week) unloads. */
    fun buildMicrocycles(meso: MesocycleEntity, start: LocalDate): List<MicrocycleEntity> = (1..meso.durationWeeks).map { w ->
        val deload = meso.type == MesocycleType.DELOAD || (meso.durationWeeks >= 4 && w == meso.durationWeeks)
        // Example, a 4-week hypertrophy phase with increase 0.025: intensity/volume run 1.0/1.0,
        // 1.02/1.025, 1.04/1.05, then 0.9/0.6 for the deload week. A 3-week phase has no deload
        // week. Each week runs seven days, back to back from start.
        MicrocycleEntity(mesocycleId = meso.id, weekNumber = w,
            intensityMultiplier = if (deload) 0.9f else 1f + 0.02f * (w - 1),
            volumeMultiplier = if (deload) 0.6f else 1f + meso.weeklyVolumeIncrease * (w - 1),
            isDeload = deload, startDate = start.plusWeeks(w - 1L), endDate = start.plusWeeks(w.toLong()).minusDays(1))
    }

    // ─── Exercises and days ─────────────────────────────────

    /** Library rows described for selection: compound lifts, difficulty (barbell basics intermediate) and priority come from the name. */
    fun templates(exercises: List<ExerciseEntity>): List<ExerciseTemplate> = exercises.map { e ->
        val n = e.name.lowercase()
        // These are substring tests on the lower-cased name, so any name containing "жим" counts
        // as compound.
        val compound = COMPOUND.any { it in n }
        val difficulty = when {
            ADVANCED_MOVES.any { it in n } -> TrainingExperience.ADVANCED
            compound && "штанг" in n -> TrainingExperience.INTERMEDIATE
            else -> TrainingExperience.BEGINNER
        }
        // Priority examples: "Жим штанги лёжа" gets 5+3+1 = 9. "Становая тяга" is compound and
        // advanced, so 5+3−1 = 7. "Подъём штанги на бицепс" is an isolation move with a barbell,
        // so 5+0+1 = 6, and it stays BEGINNER because the barbell rule needs a compound.
        ExerciseTemplate(e.id, e.name, e.muscleGroup, compound, difficulty,
            requiresEquipment = if ("штанг" in n) listOf("штанга") else emptyList(),
            priority = 5 + (if (compound) 3 else 0) + (if ("штанг" in n) 1 else 0) - (if (difficulty == TrainingExperience.ADVANCED) 1 else 0),
            bodyWeightMultiplier = if (e.muscleGroup == LEGS && compound) 0.8f else if (compound) 0.5f else 0.2f)
    }

    /**
     * The days of one week: split days placed on the profile's weekdays, each with exercises for its
     * muscle groups (target groups first and taking the spare slots, plus one on a day that has one), sets scaled by the week's volume.
     */
    fun buildWorkoutDays(profile: TrainingProfileEntity, meso: MesocycleEntity, micro: MicrocycleEntity,
                         library: List<ExerciseTemplate>, maxWeights: Map<Long, Float> = emptyMap()): List<PeriodizedDayWithExercises> {
        val split = chooseSplit(profile)
        val template = splitTemplate(split)
        val targets = profile.targetMuscleGroups.split(",").mapNotNull { s -> MuscleGroup.entries.find { it.name == s.trim() } }
        // Targeting no groups or every group means no emphasis. Otherwise each target's group
        // string weighs 1.5, and GLUTES and LEGS share the key Ноги.
        val weights = if (targets.isEmpty() || targets.size == MuscleGroup.entries.size) emptyMap()
            else targets.associate { GROUP_NAMES.getValue(it) to 1.5f }
        // One slot per 10 minutes beyond the first 10, kept within 3..8: 60 min → 5, 30 min → 3,
        // 120 min → 8.
        val slots = ((profile.sessionDurationMinutes - 10) / 10).coerceIn(3, 8)
        // With injuries, any name containing an INJURY_RISK substring is excluded too.
        val allowed = library.filter { it.difficulty <= profile.trainingExperience && !it.isWarmup &&
            !(profile.hasInjuries && INJURY_RISK.any { r -> r in it.exerciseName.lowercase() }) }
        return trainingDays(profile).mapIndexed { i, dow ->
            val (name, groups) = template[i % template.size]
            // Counts passes through the template: five days on a two-day template give rounds 0,
            // 0, 1, 1, 2. The round rotates exercise choice and numbers repeated day names.
            val round = i / template.size
            // Cutting to slots can drop groups: a five-group full-body day with 3 slots keeps its
            // first three.
            val ordered = groups.sortedWith(GroupWeightDescendingComparator(weights)).take(slots)
            val perGroup = ordered.associateWith { 1 }.toMutableMap()
            val extra = ordered.filter { it in weights }.ifEmpty { ordered }
            var k = 0
            // Each group starts with one exercise. Spare slots go round-robin to this day's
            // targeted groups, or to all its groups if none is targeted, and a targeted day gets
            // one extra. Толкай with 5 slots: no target gives Грудь 2, Плечи 2, Трицепс 1; with
            // chest targeted it gives Грудь 4, Плечи 1, Трицепс 1.
            while (perGroup.values.sum() < slots + (if (ordered.any { it in weights }) 1 else 0)) { perGroup[extra[k % extra.size]] = perGroup.getValue(extra[k % extra.size]) + 1; k++ }
            val order = if (profile.trainingExperience >= TrainingExperience.ADVANCED && meso.type == MesocycleType.HYPERTROPHY)
                ThenByCompoundComparator(PriorityDescendingComparator()) else ThenByPriorityDescendingComparator(CompoundDescendingComparator())
            val picked = ordered.flatMap { g ->
                val pool = allowed.filter { it.muscleGroup == g }.ifEmpty { library.filter { it.muscleGroup == g && it.difficulty < TrainingExperience.ADVANCED } }.sortedWith(order)
                // Takes up to the group's share, capped by pool size, starting at offset round. A
                // pool of 4 with a share of 2 gives indices 0,1 in round 0 and 1,2 in round 1. An
                // empty pool skips the group.
                if (pool.isEmpty()) emptyList() else List(perGroup.getValue(g).coerceAtMost(pool.size)) { j -> pool[(j + round) % pool.size] }.distinct()
            }
            // Numbering starts at 1, leaving 0 for the warmup; no recorded max means no target
            // weight.
            val exercises = picked.mapIndexed { idx, t -> exerciseFor(t, idx + 1, meso, micro, maxWeights[t.exerciseId]) }
            val first = picked.sortedWith(ThenByPriorityDescendingAltComparator(CompoundDescendingTieComparator())).firstOrNull()
            // The warmup is a copy of that exercise's main entry, so its exerciseId appears twice.
            // Its weight is half the target on the 2.5 grid: 62.5 → 31.25 → 32.5, since the 12.5
            // tie rounds up.
            val warmup = first?.let { t -> exercises.first { it.exerciseId == t.exerciseId } }?.let {
                it.copy(orderIndex = 0, targetSets = 2, targetRepsMin = 10, targetRepsMax = 12, targetRpe = null, restSeconds = 60,
                    isWarmup = true, warmupWeight = it.targetWeight?.let { w -> roundTo2_5(w * 0.5f) }, notes = "Разминочные подходы")
            }
            val all = listOfNotNull(warmup) + exercises
            // Ten minutes plus 45 s and the rest time per set, warmup excluded, divided after
            // summing: 3 exercises × 4 sets with 120 s rest → 10 + 1980/60 = 43.
            val minutes = 10 + exercises.sumOf { it.targetSets * (45 + it.restSeconds) } / 60
            // Repeated days are numbered, e.g. "Верх 2"; focusMuscleGroups holds the list's
            // toString, like "[Ноги, Пресс]".
            PeriodizedDayWithExercises(PeriodizedWorkoutDayEntity(microcycleId = micro.id, dayOfWeek = dow,
                name = if (round > 0) "$name ${round + 1}" else name, focusMuscleGroups = groups.toString(),
                estimatedDurationMin = minutes, orderIndex = i, warmupDescription = warmupText(profile)), all)
        }.sortedWith { a, b -> DayOfWeekComparator().compare(a.day, b.day) }
    }

    private fun exerciseFor(t: ExerciseTemplate, order: Int, meso: MesocycleEntity, micro: MicrocycleEntity, max: Float?): PeriodizedExerciseEntity {
        // 4 × 1.05 = 4.2 gives 4 compound or 3 isolation sets; a deload's 4 × 0.6 = 2.4 gives 2
        // either way.
        val sets = (meso.targetSets * micro.volumeMultiplier).roundToInt().let { if (t.isCompound) it else it - 1 }.coerceAtLeast(2)
        // Midpoint of the intensity band times the week's multiplier: 0.735 × 1.04 ≈ 0.764, so a
        // 100 kg max gives 76.4 → 77.5 kg.
        val intensity = (meso.targetIntensityMin + meso.targetIntensityMax) / 2 * micro.intensityMultiplier
        // workoutDayId 0 is replaced after the day row is inserted. Isolation reps rise to at
        // least 8–12. RPE goes 7, 7, 8, 8, 9 and stays at 9, or 6 on deload weeks.
        return PeriodizedExerciseEntity(workoutDayId = 0, exerciseId = t.exerciseId, exerciseName = t.exerciseName, muscleGroup = t.muscleGroup,
            orderIndex = order, targetSets = sets,
            targetRepsMin = if (t.isCompound) meso.targetRepsMin else maxOf(meso.targetRepsMin, 8),
            targetRepsMax = if (t.isCompound) meso.targetRepsMax else maxOf(meso.targetRepsMax, 12),
            targetWeight = max?.let { roundTo2_5(it * intensity) },
            targetRpe = if (micro.isDeload) 6 else (7 + (micro.weekNumber - 1) / 2).coerceAtMost(9),
            restSeconds = if (t.isCompound) meso.restSecondsMax else meso.restSecondsMin,
            notes = if (micro.isDeload) "Разгрузка: лёгкий вес, без отказа" else null)
    }

    private fun warmupText(profile: TrainingProfileEntity) = when (profile.cardioPreference) {
        CardioPreference.NONE -> "Суставная разминка 5 мин"
        CardioPreference.LOW -> "5 мин лёгкого кардио + суставная разминка"
        CardioPreference.MODERATE -> "8 мин кардио + суставная разминка"
        CardioPreference.HIGH -> "10 мин интенсивного кардио + суставная разминка"
    }

    // ─── Progress ───────────────────────────────────────────

    /**
     * An exercise stalls when its best estimated 1RM of the last two sessions is under 1% above the
     * session before them; a plateau is reported when at least half the tracked exercises stall.
     */
    fun detectPlateau(logs: List<PeriodizedWorkoutLogEntity>): PlateauResult {
        // Logs are ordered by DetectPlateauDateComparator and reduced to the best estimated 1RM
        // per date; exercises with fewer than three dates are not tracked.
        val byExercise = logs.groupBy { it.exerciseId }.mapValues { (_, l) ->
            l.sortedWith(DetectPlateauDateComparator()).groupBy { it.date }.values.map { day -> day.maxOf { e1rm(it) } }
        }.filterValues { it.size >= 3 }
        if (byExercise.isEmpty()) return PlateauResult(detected = false)
        // Only the first three dates count: [100, 100.5, 100] stalls since 100.5 < 101, while
        // [102, 100, 100] does not.
        val stalled = byExercise.filter { (_, best) -> maxOf(best[0], best[1]) < best[2] * 1.01f }.keys.toList()
        // 2 stalled out of 4 tracked gives 0.5, enough for a plateau.
        val confidence = stalled.size.toFloat() / byExercise.size
        val detected = stalled.isNotEmpty() && confidence >= 0.5f
        return PlateauResult(detected, confidence, stalled,
            if (detected) "Прогресс остановился в ${stalled.size} упр. — нужна разгрузочная неделя" else "Прогресс идёт")
    }

    /**
     * Uses the Epley estimate when none is stored: 80 kg × 8 → 80 × (1 + 8/30) ≈ 101.3.
     */
    fun e1rm(log: PeriodizedWorkoutLogEntity): Float =
        if (log.estimated1RM > 0f) log.estimated1RM else log.actualWeight * (1 + log.actualReps / 30f)

    /**
     * Finished phase → next phase (or plan end); plateau → a deload week the first time in a phase,
     * then the next phase; otherwise no change.
     */
    fun evaluateProgress(meso: MesocycleEntity, microcycles: List<MicrocycleEntity>, plateau: PlateauResult, hasNext: Boolean): PlanUpdateResult = when {
        // A finished phase moves on even during a plateau; an empty week list never counts as
        // finished.
        microcycles.isNotEmpty() && microcycles.all { it.isComplete } -> if (hasNext) PlanUpdateResult.MESOCYCLE_TRANSITIONED else PlanUpdateResult.PLAN_COMPLETED
        !plateau.detected || meso.type == MesocycleType.DELOAD -> PlanUpdateResult.NO_CHANGE
        // deloadCounter, raised by the repository, allows one deload per phase. A later plateau
        // ends the phase early, or changes nothing in the last phase.
        meso.deloadCounter == 0 && microcycles.any { !it.isComplete } -> PlanUpdateResult.DELOAD_INSERTED
        hasNext -> PlanUpdateResult.MESOCYCLE_TRANSITIONED
        else -> PlanUpdateResult.NO_CHANGE
    }

    /** Exercise with its last logged set and the next target: +2.5 kg after a session that met the target. */
    fun withHistory(ex: PeriodizedExerciseEntity, logs: List<PeriodizedWorkoutLogEntity>): PeriodizedExerciseWithHistory {
        val last = logs.maxWithOrNull(compareBy({ it.date }, { it.setNumber }))
        val lastDay = logs.filter { it.date == last?.date }
        val met = lastDay.isNotEmpty() && lastDay.all { it.wasTargetMet || it.actualReps >= ex.targetRepsMax }
        // If every set at 60 kg met its target → 62.5 kg; any short set → 60 kg; no logs → the
        // planned weight.
        val adjusted = when { last == null -> ex.targetWeight; met -> last.actualWeight + 2.5f; else -> last.actualWeight }
        return PeriodizedExerciseWithHistory(ex, last?.actualWeight, last?.actualReps, logs.maxOfOrNull { e1rm(it) }, adjusted,
            when { last == null -> null; met -> "Цель выполнена — добавьте 2.5 кг"; else -> "Повторите вес ${last.actualWeight} кг" })
    }

    /**
     * Deload is checked first, so it overrides the phase message.
     */
    fun motivationalMessage(type: MesocycleType, isDeload: Boolean): String = when {
        isDeload -> "😴 Разгрузочная неделя — восстановление тоже тренировка"
        type == MesocycleType.STRENGTH || type == MesocycleType.POWER -> "🏋️ Сегодня работаем на силу — техника прежде всего"
        type == MesocycleType.ENDURANCE -> "🏃 Держим темп и короткий отдых"
        else -> "${type.emoji} ${type.displayName}: ${type.description}"
    }

    /**
     * Rounds to the nearest multiple of 2.5, ties up: 61.2 → 24.48 → 24 → 60.
     */
    private fun roundTo2_5(w: Float) = (w / 2.5f).roundToInt() * 2.5f

    private companion object {
        const val CHEST = "Грудь"; const val BACK = "Спина"; const val LEGS = "Ноги"; const val SHOULDERS = "Плечи"
        const val BICEPS = "Бицепс"; const val TRICEPS = "Трицепс"; const val ABS = "Пресс"
        val GROUP_NAMES = mapOf(MuscleGroup.CHEST to CHEST, MuscleGroup.BACK to BACK, MuscleGroup.LEGS to LEGS,
            MuscleGroup.SHOULDERS to SHOULDERS, MuscleGroup.BICEPS to BICEPS, MuscleGroup.TRICEPS to TRICEPS,
            MuscleGroup.ABS to ABS, MuscleGroup.GLUTES to LEGS)
        /**
         * These are lower-case substrings, and one name can hit several lists, so "становая" is
         * compound, advanced and injury-risky.
         */
        val COMPOUND = listOf("жим", "тяга", "присед", "подтягивания", "выпады", "отжимания", "становая", "мёртвая", "румынская", "гакк", "мостик")
        val ADVANCED_MOVES = listOf("становая", "фронтальные", "за голову", "жим штанги из-за головы", "мёртвая", "в висе")
        val INJURY_RISK = listOf("становая", "мёртвая", "за голову", "жим штанги из-за головы", "к подбородку", "приседания со штангой")
    }
}
