/*
 * Declares the Room queries that read and write the periodization hierarchy: a user's master
 * plans, each plan's mesocycles, each mesocycle's weekly microcycles, each week's workout days,
 * each day's exercises, and logs of performed sets, plus a per-user training profile. Rows link
 * downward through the id columns masterPlanId, mesocycleId, microcycleId, workoutDayId and
 * periodizedExerciseId, so most lookups start from a parent id taken from the level above. Many
 * reads come in pairs: the Flow variant re-emits whenever Room sees the queried tables change, and
 * the suspend variant returns a one-time snapshot. The progress counts at the end climb the same
 * chain in subqueries.
 */
package com.example.perfectbody.feature.periodization.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation and checks every query's tables and columns at compile time,
 * so renaming an entity field means editing these strings.
 */
@Dao
interface PeriodizationDao {

    // ==================== Master Plan ====================

    @Query("SELECT * FROM master_plans WHERE userId = :userId AND isActive = 1 LIMIT 1")
    fun observeActiveMasterPlan(userId: Long): Flow<MasterPlanEntity?>

    /**
     * Snapshot form of observeActiveMasterPlan; with no ORDER BY, if several plans were active
     * LIMIT 1 would return any one of them, and null when none is.
     */
    @Query("SELECT * FROM master_plans WHERE userId = :userId AND isActive = 1 LIMIT 1")
    suspend fun getActiveMasterPlan(userId: Long): MasterPlanEntity?

    @Query("SELECT * FROM master_plans WHERE userId = :userId ORDER BY createdAt DESC")
    fun getAllPlans(userId: Long): Flow<List<MasterPlanEntity>>

    /**
     * REPLACE means inserting a plan whose primary key already exists replaces that row; the
     * returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMasterPlan(plan: MasterPlanEntity): Long

    /**
     * Matches the row by primary key; if no row has that key nothing changes.
     */
    @Update
    suspend fun updateMasterPlan(plan: MasterPlanEntity)

    /**
     * Removes only the master_plans row with this id.
     */
    @Query("DELETE FROM master_plans WHERE id = :planId")
    suspend fun deleteMasterPlan(planId: Long)

    /**
     * Sets isActive to 0 on every plan of the user; running it before marking a new plan active
     * keeps the active-plan LIMIT 1 queries from choosing among several.
     */
    @Query("UPDATE master_plans SET isActive = 0 WHERE userId = :userId")
    suspend fun deactivateAllPlans(userId: Long)

    // ==================== Mesocycles ====================

    @Query("SELECT * FROM mesocycles WHERE masterPlanId = :planId ORDER BY orderIndex")
    fun getMesocycles(planId: Long): Flow<List<MesocycleEntity>>

    /**
     * One-shot list in the same orderIndex order as the Flow version above.
     */
    @Query("SELECT * FROM mesocycles WHERE masterPlanId = :planId ORDER BY orderIndex")
    suspend fun getMesocyclesList(planId: Long): List<MesocycleEntity>

    /**
     * Matches the literal string 'ACTIVE', so status must be stored as that exact text; returns
     * null when no mesocycle of the plan is active.
     */
    @Query("SELECT * FROM mesocycles WHERE masterPlanId = :planId AND status = 'ACTIVE' LIMIT 1")
    suspend fun getActiveMesocycle(planId: Long): MesocycleEntity?

    @Query("SELECT * FROM mesocycles WHERE id = :id")
    suspend fun getMesocycleById(id: Long): MesocycleEntity?

    @Transaction
    @Query("SELECT * FROM master_plans WHERE userId = :userId AND isActive = 1 LIMIT 1")
    fun observeActiveMasterPlanWithMesocycles(userId: Long): Flow<MasterPlanWithMesocycles?>

    /**
     * Returns the row id of the inserted or replaced mesocycle.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMesocycle(mesocycle: MesocycleEntity): Long

    /**
     * The returned ids are in the same order as the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMesocycles(mesocycles: List<MesocycleEntity>): List<Long>

    /**
     * Updates by primary key.
     */
    @Update
    suspend fun updateMesocycle(mesocycle: MesocycleEntity)

    // ==================== Microcycles ====================

    @Query("SELECT * FROM microcycles WHERE mesocycleId = :mesocycleId ORDER BY weekNumber")
    fun getMicrocycles(mesocycleId: Long): Flow<List<MicrocycleEntity>>

    /**
     * One-shot list ordered by weekNumber, same as the Flow version.
     */
    @Query("SELECT * FROM microcycles WHERE mesocycleId = :mesocycleId ORDER BY weekNumber")
    suspend fun getMicrocyclesList(mesocycleId: Long): List<MicrocycleEntity>

    /**
     * Picks the lowest-numbered week not yet complete: with weeks 1 and 2 complete and week 3 not,
     * it returns week 3; null when every week is complete or none exist.
     */
    @Query("SELECT * FROM microcycles WHERE mesocycleId = :mesocycleId AND isComplete = 0 ORDER BY weekNumber LIMIT 1")
    suspend fun getCurrentMicrocycle(mesocycleId: Long): MicrocycleEntity?

    @Transaction
    @Query("SELECT * FROM mesocycles WHERE masterPlanId = :planId AND status = 'ACTIVE' LIMIT 1")
    fun observeActiveMesocycleWithMicrocycles(planId: Long): Flow<MesocycleWithMicrocycles?>

    /**
     * Returns one row id per microcycle, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMicrocycles(microcycles: List<MicrocycleEntity>): List<Long>

    /**
     * Updates by primary key.
     */
    @Update
    suspend fun updateMicrocycle(microcycle: MicrocycleEntity)

    // ==================== Workout Days ====================

    @Query("SELECT * FROM periodized_workout_days WHERE microcycleId = :microcycleId ORDER BY dayOfWeek")
    fun getWorkoutDays(microcycleId: Long): Flow<List<PeriodizedWorkoutDayEntity>>

    /**
     * One-shot list ordered by dayOfWeek.
     */
    @Query("SELECT * FROM periodized_workout_days WHERE microcycleId = :microcycleId ORDER BY dayOfWeek")
    suspend fun getWorkoutDaysList(microcycleId: Long): List<PeriodizedWorkoutDayEntity>

    /**
     * Takes a day-of-week number rather than a date, so callers must convert using the same
     * numbering stored in dayOfWeek; null when that weekday has no planned day.
     */
    @Query("SELECT * FROM periodized_workout_days WHERE microcycleId = :microcycleId AND dayOfWeek = :dayOfWeek LIMIT 1")
    suspend fun getWorkoutDayForDate(microcycleId: Long, dayOfWeek: Int): PeriodizedWorkoutDayEntity?

    @Transaction
    @Query("SELECT * FROM periodized_workout_days WHERE id = :dayId")
    fun observeWorkoutDayWithExercises(dayId: Long): Flow<PeriodizedDayWithExercises?>

    /**
     * Returns one row id per day, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkoutDays(days: List<PeriodizedWorkoutDayEntity>): List<Long>

    /**
     * Updates by primary key.
     */
    @Update
    suspend fun updateWorkoutDay(day: PeriodizedWorkoutDayEntity)

    // ==================== Exercises ====================

    @Query("SELECT * FROM periodized_exercises WHERE workoutDayId = :dayId ORDER BY orderIndex")
    fun getExercisesForDay(dayId: Long): Flow<List<PeriodizedExerciseEntity>>

    /**
     * One-shot list in orderIndex order.
     */
    @Query("SELECT * FROM periodized_exercises WHERE workoutDayId = :dayId ORDER BY orderIndex")
    suspend fun getExercisesForDayList(dayId: Long): List<PeriodizedExerciseEntity>

    /**
     * Returns one row id per exercise, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPeriodizedExercises(exercises: List<PeriodizedExerciseEntity>): List<Long>

    /**
     * Updates by primary key.
     */
    @Update
    suspend fun updatePeriodizedExercise(exercise: PeriodizedExerciseEntity)

    // ==================== Workout Logs ====================

    @Query("SELECT * FROM periodized_workout_logs WHERE exerciseId = :exerciseId AND date = :date")
    suspend fun getLogsForExerciseOnDate(exerciseId: Long, date: LocalDate): List<PeriodizedWorkoutLogEntity>

    /**
     * Filters on exerciseId, not periodizedExerciseId, and returns newest first, at most limit
     * rows (30 by default).
     */
    @Query("SELECT * FROM periodized_workout_logs WHERE exerciseId = :exerciseId ORDER BY date DESC LIMIT :limit")
    suspend fun getRecentLogs(exerciseId: Long, limit: Int = 30): List<PeriodizedWorkoutLogEntity>

    /**
     * Includes fromDate itself and returns oldest first, the reverse of getRecentLogs.
     */
    @Query("SELECT * FROM periodized_workout_logs WHERE exerciseId = :exerciseId AND date >= :fromDate ORDER BY date ASC")
    suspend fun getLogsFromDate(exerciseId: Long, fromDate: LocalDate): List<PeriodizedWorkoutLogEntity>

    /**
     * Walks microcycle to days to exercises through nested IN subqueries, then keeps logs whose
     * periodizedExerciseId is among those exercises.
     */
    @Query("""
        SELECT * FROM periodized_workout_logs 
        WHERE periodizedExerciseId IN (
            SELECT id FROM periodized_exercises WHERE workoutDayId IN (
                SELECT id FROM periodized_workout_days WHERE microcycleId = :microcycleId
            )
        )
        ORDER BY date DESC
    """)
    /**
     * Re-emits whenever Room sees a change in any of the three tables the query reads.
     */
    fun getLogsForMicrocycle(microcycleId: Long): Flow<List<PeriodizedWorkoutLogEntity>>

    /**
     * MAX over zero rows is SQL NULL, so an exercise with no logs yields null rather than 0.
     */
    @Query("SELECT MAX(estimated1RM) FROM periodized_workout_logs WHERE exerciseId = :exerciseId")
    suspend fun getMax1RM(exerciseId: Long): Float?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkoutLog(log: PeriodizedWorkoutLogEntity): Long

    /**
     * Unlike insertWorkoutLog, returns no row ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkoutLogs(logs: List<PeriodizedWorkoutLogEntity>)

    // ==================== User Training Profile ====================

    @Query("SELECT * FROM training_profiles WHERE userId = :userId")
    fun observeTrainingProfile(userId: Long): Flow<TrainingProfileEntity?>

    /**
     * Snapshot form of observeTrainingProfile; if a user had several rows, Room returns only the
     * first.
     */
    @Query("SELECT * FROM training_profiles WHERE userId = :userId")
    suspend fun getTrainingProfile(userId: Long): TrainingProfileEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrainingProfile(profile: TrainingProfileEntity): Long

    /**
     * Updates by primary key.
     */
    @Update
    suspend fun updateTrainingProfile(profile: TrainingProfileEntity)

    /**
     * Deletes every profile row of the user.
     */
    @Query("DELETE FROM training_profiles WHERE userId = :userId")
    suspend fun deleteTrainingProfiles(userId: Long)

    // ==================== Progress Queries ====================

    @Query("SELECT COUNT(DISTINCT date) FROM periodized_workout_logs WHERE periodizedExerciseId IN (SELECT id FROM periodized_exercises WHERE workoutDayId IN (SELECT id FROM periodized_workout_days WHERE microcycleId = :microcycleId))")
    suspend fun getLoggedDaysCount(microcycleId: Long): Int

    /**
     * Counts distinct log dates across all weeks of the plan's active mesocycle: logs on Monday,
     * Monday and Wednesday give 2; with no active mesocycle the comparison with NULL matches
     * nothing, giving 0.
     */
    @Query("SELECT COUNT(DISTINCT date) FROM periodized_workout_logs WHERE periodizedExerciseId IN (SELECT id FROM periodized_exercises WHERE workoutDayId IN (SELECT wd.id FROM periodized_workout_days wd INNER JOIN microcycles m ON wd.microcycleId = m.id WHERE m.mesocycleId = (SELECT id FROM mesocycles WHERE masterPlanId = :planId AND status = 'ACTIVE' LIMIT 1)))")
    suspend fun getTotalCompletedWorkouts(planId: Long): Int

    /**
     * Counts only days with isRestDay = 0, so rest days are excluded.
     */
    @Query("SELECT COUNT(*) FROM periodized_workout_days WHERE microcycleId = :microcycleId AND isRestDay = 0")
    suspend fun getTotalWorkoutDaysCount(microcycleId: Long): Int

    /**
     * Counts distinct workout days, not log rows. A workout day with three logs adds 1.
     */
    @Query("SELECT COUNT(DISTINCT pd.id) FROM periodized_workout_logs pl JOIN periodized_exercises pe ON pl.periodizedExerciseId = pe.id JOIN periodized_workout_days pd ON pe.workoutDayId = pd.id WHERE pd.microcycleId = :microcycleId AND pd.isRestDay = 0")
    suspend fun getCompletedWorkoutDaysCount(microcycleId: Long): Int
}
