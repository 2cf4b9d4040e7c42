/*
 * Persists the engine's program and reads it back for the screens. generatePlan needs a saved
 * training profile and writes plan, phases, weeks, days and exercises top-down. Each parent is
 * inserted first so its returned id can be copied into the children. evaluateAndUpdatePlan later
 * closes past weeks and applies the engine's verdict by rewriting those rows. The read methods
 * follow the active plan down to its active phase and current week; importProgramToWorkouts and
 * exportProgramToPdf turn that data into a workout plan or a PDF that getShareIntent can send.
 */
package com.example.perfectbody.feature.periodization.data

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import com.example.perfectbody.feature.ai.data.DeepSeekApiService
import com.example.perfectbody.feature.profile.data.UserDao
import com.example.perfectbody.feature.workout.data.ExerciseSetDao
import com.example.perfectbody.feature.workout.data.WorkoutDao
import com.example.perfectbody.feature.workout.data.WorkoutDayEntity
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRef
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Stores and reads the periodized program through PeriodizationDao; the engine decides its shape.
 */
@Singleton
class PeriodizationRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val periodizationDao: PeriodizationDao,
    private val userDao: UserDao,
    private val workoutDao: WorkoutDao,
    private val exerciseSetDao: ExerciseSetDao,
    private val engine: PeriodizationEngine,
    private val programPdfGenerator: ProgramPdfGenerator,
    private val deepSeekApiService: DeepSeekApiService,
) {
    suspend fun getTrainingProfile(userId: Long): TrainingProfileEntity? = periodizationDao.getTrainingProfile(userId)

    /** One profile per user: an existing row is overwritten in place. */
    suspend fun saveTrainingProfile(profile: TrainingProfileEntity): Long {
        val existing = periodizationDao.getTrainingProfile(profile.userId)
        // Carrying over the stored row's id and createdAt makes the insert land on that row with
        // its creation time kept; with no row, id 0 and the given createdAt are used.
        return periodizationDao.insertTrainingProfile(profile.copy(id = existing?.id ?: 0, createdAt = existing?.createdAt ?: profile.createdAt))
    }

    /** Replaces the active plan with a new one: plan → mesocycles → weeks → days → exercises; the first phase starts today. */
    suspend fun generatePlan(userId: Long): Long {
        val profile = periodizationDao.getTrainingProfile(userId) ?: throw IllegalStateException("Профиль тренировок не заполнен")
        // The library is a snapshot of the exercises flow's first emission.
        val library = engine.templates(workoutDao.getAllExercises().first())
        // Exercises without a recorded max are left out, so their planned sets get no target
        // weight.
        val maxWeights = library.mapNotNull { t -> exerciseSetDao.getMaxWeight(t.exerciseId)?.let { t.exerciseId to it.toFloat() } }.toMap()
        val params = engine.buildMesocycles(profile)
        val plan = engine.createMasterPlan(profile, params)
        // Older plans are deactivated before the new one is inserted.
        periodizationDao.deactivateAllPlans(userId)
        val planId = periodizationDao.insertMasterPlan(plan)
        var start = plan.startDate
        params.forEachIndexed { index, p ->
            val entity = engine.toEntity(p, planId, index).let {
                // Only the first phase starts ACTIVE with a start date. Later phases keep their
                // defaults until evaluateAndUpdatePlan activates and re-dates them.
                if (index == 0) it.copy(status = MesocycleStatus.ACTIVE, startDate = start) else it
            }
            // The returned id is copied in before building weeks, because buildMicrocycles writes
            // meso.id into every week.
            val meso = entity.copy(id = periodizationDao.insertMesocycle(entity))
            val micros = engine.buildMicrocycles(meso, start)
            // Every week gets the same split text, since it depends only on the profile.
            val notes = engine.describeDays(engine.chooseSplit(profile), engine.trainingDays(profile))
            val ids = periodizationDao.insertMicrocycles(micros.map { it.copy(notes = notes) })
            // Relies on insertMicrocycles returning ids in input order; each week gets its own
            // days, built with its id.
            micros.zip(ids).forEach { (micro, id) -> insertDays(engine.buildWorkoutDays(profile, meso, micro.copy(id = id), library, maxWeights)) }
            // Weeks chain from the previous phase's end: with phases of 2 and 4 weeks, the second
            // phase's week 1 starts two weeks after the plan start.
            start = start.plusWeeks(p.durationWeeks.toLong())
        }
        return planId
    }

    private suspend fun insertDays(days: List<PeriodizedDayWithExercises>) {
        val dayIds = periodizationDao.insertWorkoutDays(days.map { it.day })
        // Exercises built with workoutDayId 0 get their day's stored id here.
        days.zip(dayIds).forEach { (d, id) -> periodizationDao.insertPeriodizedExercises(d.exercises.map { it.copy(workoutDayId = id) }) }
    }

    suspend fun getPlanOverview(userId: Long): PlanOverview? {
        val plan = periodizationDao.getActiveMasterPlan(userId) ?: return null
        val mesocycles = periodizationDao.getMesocyclesList(plan.id)
        val current = mesocycles.firstOrNull { it.status == MesocycleStatus.ACTIVE }
        val micro = current?.let { periodizationDao.getCurrentMicrocycle(it.id) }
        // Counts the weeks already passed in the phase; with no current week the whole phase
        // counts as passed.
        val weekInPhase = if (current == null) 0 else (micro?.weekNumber ?: (current.durationWeeks + 1)) - 1
        // Example: completed or skipped phases of 2 and 4 weeks, plus week 3 of the current phase,
        // give 6 + 2 = 8. On a 15-week plan that is about 0.53 overall, and 2/4 = 0.5 for a 4-week
        // current phase. With no active phase, the phase progress reads 1.
        val weeksDone = mesocycles.filter { it.status == MesocycleStatus.COMPLETED || it.status == MesocycleStatus.SKIPPED }.sumOf { it.durationWeeks } + weekInPhase
        // Phase end is its start (or the plan start) plus its length; a date already past gives 0
        // days left.
        val phaseEnd = current?.let { (it.startDate ?: plan.startDate).plusWeeks(it.durationWeeks.toLong()) }
        return PlanOverview(plan, mesocycles, current, micro,
            overallProgress = (weeksDone.toFloat() / plan.totalWeeks.coerceAtLeast(1)).coerceIn(0f, 1f),
            currentPhaseProgress = current?.let { weekInPhase.toFloat() / it.durationWeeks } ?: 1f,
            totalWorkoutsCompleted = periodizationDao.getTotalCompletedWorkouts(plan.id),
            daysUntilNextPhase = phaseEnd?.let { ChronoUnit.DAYS.between(LocalDate.now(), it).toInt().coerceAtLeast(0) } ?: 0)
    }

    /** Today's day of the current week, with each exercise's last logged sets and next target; null on a rest day. */
    suspend fun getTodayWorkout(userId: Long): TodayWorkout? {
        val plan = periodizationDao.getActiveMasterPlan(userId) ?: return null
        val meso = periodizationDao.getActiveMesocycle(plan.id) ?: return null
        val micro = periodizationDao.getCurrentMicrocycle(meso.id) ?: return null
        // dayOfWeek.value counts Monday as 1, the same numbering trainingDays uses.
        val day = periodizationDao.getWorkoutDayForDate(micro.id, LocalDate.now().dayOfWeek.value) ?: return null
        // Warmups are returned as they are; only main exercises get history and the next target,
        // taken from their last 10 logs.
        val (warmups, main) = periodizationDao.getExercisesForDayList(day.id).partition { it.isWarmup }
        return TodayWorkout(day, main.map { engine.withHistory(it, periodizationDao.getRecentLogs(it.exerciseId, 10)) }, warmups,
            meso.type, micro.weekNumber, micro.isDeload, engine.motivationalMessage(meso.type, micro.isDeload))
    }

    /**
     * Closes weeks whose dates have passed, checks the phase's logged weights for a plateau and applies
     * the engine's verdict: a deload week, the next phase, or the end of the plan.
     */
    suspend fun evaluateAndUpdatePlan(userId: Long): PlanUpdateResult {
        val plan = periodizationDao.getActiveMasterPlan(userId) ?: throw IllegalStateException("Нет активного плана")
        val mesocycles = periodizationDao.getMesocyclesList(plan.id)
        val meso = mesocycles.firstOrNull { it.status == MesocycleStatus.ACTIVE } ?: return PlanUpdateResult.NO_CHANGE
        val today = LocalDate.now()
        // A week is closed once its end date is before today, so a week ending Sunday closes on
        // Monday. The change is saved at once, and the closed copy is what the engine sees.
        val micros = periodizationDao.getMicrocyclesList(meso.id).map { m ->
            if (!m.isComplete && m.endDate != null && m.endDate < today) m.copy(isComplete = true).also { periodizationDao.updateMicrocycle(it) } else m
        }
        val exerciseIds = micros.flatMap { m -> periodizationDao.getWorkoutDaysList(m.id) }
            .flatMap { d -> periodizationDao.getExercisesForDayList(d.id) }.filter { !it.isWarmup }.map { it.exerciseId }.distinct()
        // Plateau checks use logs of the phase's non-warmup exercises since the phase started.
        val logs = exerciseIds.flatMap { periodizationDao.getLogsFromDate(it, meso.startDate ?: plan.startDate) }
        val plateau = engine.detectPlateau(logs)
        // The candidate next phase is the first PENDING one after this one in the list.
        val next = mesocycles.firstOrNull { it.orderIndex > meso.orderIndex && it.status == MesocycleStatus.PENDING }
        val result = engine.evaluateProgress(meso, micros, plateau, next != null)
        when (result) {
            // A plateau with no action, e.g. in a DELOAD phase, still raises
            // progressionStallWeeks.
            PlanUpdateResult.NO_CHANGE -> if (plateau.detected) periodizationDao.updateMesocycle(meso.copy(progressionStallWeeks = meso.progressionStallWeeks + 1))
            PlanUpdateResult.DELOAD_INSERTED -> {
                val week = micros.first { !it.isComplete }
                // The first open week becomes a deload with the same multipliers buildMicrocycles
                // uses for planned deload weeks.
                periodizationDao.updateMicrocycle(week.copy(isDeload = true, volumeMultiplier = 0.6f, intensityMultiplier = 0.9f, notes = plateau.recommendation))
                periodizationDao.getWorkoutDaysList(week.id).flatMap { periodizationDao.getExercisesForDayList(it.id) }.filter { !it.isWarmup }.forEach {
                    // Already-built main exercises are scaled in place: 4 sets → 2, 1 set stays 1,
                    // and 80 kg → 72 kg. Warmups are left as they were.
                    periodizationDao.updatePeriodizedExercise(it.copy(targetSets = (it.targetSets * 0.6f).toInt().coerceAtLeast(1),
                        targetWeight = it.targetWeight?.let { w -> w * 0.9f }, targetRpe = 6, notes = "Разгрузка: лёгкий вес, без отказа"))
                }
                // Raising deloadCounter stops evaluateProgress from inserting a second deload in
                // this phase.
                periodizationDao.updateMesocycle(meso.copy(deloadCounter = meso.deloadCounter + 1, progressionStallWeeks = meso.progressionStallWeeks + 1))
            }
            PlanUpdateResult.MESOCYCLE_TRANSITIONED, PlanUpdateResult.PLAN_COMPLETED -> {
                // Both outcomes close the current phase today, whether or not all its weeks ran.
                periodizationDao.updateMesocycle(meso.copy(status = MesocycleStatus.COMPLETED, endDate = today))
                if (next != null) {
                    periodizationDao.updateMesocycle(next.copy(status = MesocycleStatus.ACTIVE, startDate = today))
                    periodizationDao.getMicrocyclesList(next.id).forEach {
                        // The next phase's weeks are re-dated from today as back-to-back seven-day
                        // weeks, replacing the dates generatePlan gave them.
                        periodizationDao.updateMicrocycle(it.copy(startDate = today.plusWeeks(it.weekNumber - 1L), endDate = today.plusWeeks(it.weekNumber.toLong()).minusDays(1)))
                    }
                    periodizationDao.updateMasterPlan(plan.copy(currentMesocycleIndex = next.orderIndex, currentWeek = 1))
                } else {
                    periodizationDao.updateMasterPlan(plan.copy(isActive = false))
                }
            }
        }
        return result
    }

    /** The current week of the active plan as a Monday-to-Sunday schedule (days off as rest days). */
    suspend fun getFullProgramData(userId: Long): FullProgramData? {
        val profile = periodizationDao.getTrainingProfile(userId)
        val plan = periodizationDao.getActiveMasterPlan(userId) ?: return null
        // Falls back to the first phase when none is active, and to the phase's last week when no
        // week is current.
        val meso = periodizationDao.getActiveMesocycle(plan.id) ?: periodizationDao.getMesocyclesList(plan.id).firstOrNull() ?: return null
        val micro = periodizationDao.getCurrentMicrocycle(meso.id) ?: periodizationDao.getMicrocyclesList(meso.id).lastOrNull() ?: return null
        val days = periodizationDao.getWorkoutDaysList(micro.id).associateBy { it.dayOfWeek }
        val week = WeekDay.entries.map { wd ->
            val day = days[wd.dayOfWeek]
            // Any weekday with no stored day becomes a rest day with no exercises.
            if (day == null) FullProgramDay("Отдых", wd.dayOfWeek, wd.displayName, 0, null, emptyList(), emptyList(), isRestDay = true)
            else periodizationDao.getExercisesForDayList(day.id).partition { it.isWarmup }.let { (warm, main) ->
                FullProgramDay(day.name, wd.dayOfWeek, wd.displayName, day.estimatedDurationMin, day.warmupDescription, warm, main, day.isRestDay)
            }
        }
        // Without a profile, the goal falls back to the plan goal's enum name and the split to
        // PUSH_PULL_LEGS. daysPerWeek counts the stored days not flagged as rest.
        return FullProgramData(plan.name, profile?.trainingGoal?.displayName ?: plan.goal.name, plan.totalWeeks,
            (profile?.let { engine.chooseSplit(it) } ?: WorkoutSplit.PUSH_PULL_LEGS).displayName,
            meso.type.displayName, days.values.count { !it.isRestDay }, week)
    }

    /** Copies the program's week into Workouts as a plan with one day per training day; returns the plan name. */
    suspend fun importProgramToWorkouts(userId: Long): String {
        val program = getFullProgramData(userId) ?: throw IllegalStateException("Нет активной программы")
        val planId = workoutDao.insertPlan(WorkoutPlanEntity(name = program.planName,
            description = "${program.currentPhaseName} · ${program.splitDisplayName} · ${program.daysPerWeek} дн/нед"))
        // Only training days are copied; they are numbered from 0 among themselves and named by
        // weekday name and day name.
        program.workoutDays.filter { !it.isRestDay }.forEachIndexed { i, day ->
            val dayId = workoutDao.insertDay(WorkoutDayEntity(planId = planId, name = "${day.dayOfWeekName}: ${day.dayName}", orderIndex = i))
            day.mainExercises.forEach {
                // Warmups are not copied; reps use the top of the range, and a missing weight
                // becomes 0.
                workoutDao.insertExerciseRef(WorkoutExerciseRef(dayId = dayId, exerciseId = it.exerciseId, targetSets = it.targetSets,
                    targetReps = it.targetRepsMax, targetWeight = it.targetWeight ?: 0f))
            }
        }
        return program.planName
    }

    /** Writes the whole plan (every phase's first week) as a PDF into Documents/PerfectBody. */
    suspend fun exportProgramToPdf(userId: Long): ExportProgramResult = try {
        val profile = periodizationDao.getTrainingProfile(userId) ?: throw IllegalStateException("Профиль тренировок не заполнен")
        val plan = periodizationDao.getActiveMasterPlan(userId) ?: throw IllegalStateException("Нет активной программы")
        val mesocycles = periodizationDao.getMesocyclesList(plan.id).map { meso ->
            val week = periodizationDao.getMicrocyclesList(meso.id).firstOrNull()
            val days = week?.let { periodizationDao.getWorkoutDaysList(it.id) }.orEmpty().map { day ->
                val (warm, main) = periodizationDao.getExercisesForDayList(day.id).partition { it.isWarmup }
                WorkoutDayPdfData(day.name, day.dayOfWeek, day.estimatedDurationMin, day.isRestDay, day.warmupDescription,
                    warm.map { WarmupExercisePdfData(it.exerciseName, it.targetSets, "${it.targetRepsMin}-${it.targetRepsMax}", it.restSeconds) },
                    main.map { ExercisePdfData(it.exerciseName, it.muscleGroup, it.targetSets, it.targetRepsMin, it.targetRepsMax, it.targetWeight, it.restSeconds, it.notes) })
            }
            MesocyclePdfData(meso.type.displayName, meso.durationWeeks, meso.targetSets, "${meso.targetRepsMin}-${meso.targetRepsMax}",
                "${meso.restSecondsMin}-${meso.restSecondsMax}", meso.targetIntensityMin, meso.targetIntensityMax, meso.status.name,
                meso.type.description, days)
        }
        val data = ProgramPdfData(plan.name, profile.trainingGoal.displayName, plan.totalWeeks, engine.trainingDays(profile).size,
            engine.chooseSplit(profile).displayName, profile.sessionDurationMinutes, profile.somatotype.displayName,
            profile.trainingExperience.displayName, profile.heightCm, profile.weightKg,
            plan.startDate.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), engine.trainingDays(profile), mesocycles)
        // Files go under the app's external Documents directory. The name carries today's date, so
        // a second export on the same day uses the same file name.
        val dir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "PerfectBody")
        if (!dir.exists()) dir.mkdirs()
        val fileName = "PerfectBody_Program_${LocalDate.now()}.pdf"
        val file = programPdfGenerator.generateProgramPdf(data, File(dir, fileName))
        ExportProgramResult(success = true, filePath = file.absolutePath, fileName = fileName)
    } catch (e: Exception) {
        // Every failure, including a missing profile or plan, comes back as an unsuccessful result
        // instead of a thrown exception.
        ExportProgramResult(success = false, error = e.message ?: "Ошибка экспорта")
    }

    fun getShareIntent(filePath: String): Intent {
        // The authority must match a FileProvider declared for this package, and the read grant
        // lets the receiving app open the file.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(filePath))
        return Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, "PerfectBody — Программа тренировок")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
