/*
 * Room data-access interface for the workout feature: plans, their days, a schedule keyed by
 * weekday, per-day exercise references, completions and the exercise catalog. Every read returns a
 * Flow, which Room re-emits when the queried tables change. Every write is a suspend call. Ids
 * chain across calls: insertPlan's id becomes a day's planId, insertDay's id becomes a ref's
 * dayId, and insertExercise's id becomes a ref's exerciseId.
 */
package com.example.perfectbody.feature.workout.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation of this interface from the annotations.
 */
@Dao
interface WorkoutDao {
    // Plans
    @Query("SELECT * FROM workout_plans")
    fun getAllPlans(): Flow<List<WorkoutPlanEntity>>

    /**
     * With REPLACE, a plan whose id already exists overwrites that row. An id of 0 lets
     * autoGenerate assign a new id, which is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlan(plan: WorkoutPlanEntity): Long

    /**
     * Only the plan row is removed; its days go through deletePlanDays.
     */
    @Query("DELETE FROM workout_plans WHERE id = :planId")
    suspend fun deletePlan(planId: Long)

    // The schedule rows of these days go with them through their foreign key.
    @Query("DELETE FROM workout_days WHERE planId = :planId")
    suspend fun deletePlanDays(planId: Long)

    // Schedule
    @Query("SELECT * FROM workout_schedule")
    fun getAllSchedules(): Flow<List<WorkoutScheduleEntity>>

    // Workout day assigned to the given day of the week
    @Query("SELECT workout_days.* FROM workout_days INNER JOIN workout_schedule ON workout_days.id = workout_schedule.workoutDayId WHERE workout_schedule.dayOfWeek = :dayOfWeek")
    fun getScheduledDay(dayOfWeek: Int): Flow<WorkoutDayEntity?>

    /**
     * dayOfWeek is the schedule's primary key, so this removes at most one row.
     */
    @Query("DELETE FROM workout_schedule WHERE dayOfWeek = :dayOfWeek")
    suspend fun clearDaySchedule(dayOfWeek: Int)

    /**
     * Because dayOfWeek is the primary key, this overwrites any earlier assignment for that
     * weekday, so a weekday holds one workout day at a time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setDaySchedule(schedule: WorkoutScheduleEntity)

    /**
     * Filters on the planId stored in each schedule row; for example, rows for weekdays 5, 1 and 3
     * emit in the order 1, 3, 5.
     */
    @Query("SELECT * FROM workout_schedule WHERE planId = :planId ORDER BY dayOfWeek ASC")
    fun getPlanSchedule(planId: Long): Flow<List<WorkoutScheduleEntity>>

    // Plan Days
    @Query("SELECT * FROM workout_days WHERE planId = :planId ORDER BY orderIndex ASC")
    fun getPlanDaysWithExercises(planId: Long): Flow<List<WorkoutDayWithExercises>>

    /**
     * Emits null while no day has this id.
     */
    @Query("SELECT * FROM workout_days WHERE id = :dayId")
    fun getWorkoutDay(dayId: Long): Flow<WorkoutDayEntity?>

    @Transaction
    @Query("SELECT * FROM workout_days WHERE id = :dayId")
    fun getDayWithExercises(dayId: Long): Flow<WorkoutDayWithExercises?>

    /**
     * Returns the row id, which callers use as dayId for refs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDay(day: WorkoutDayEntity): Long

    /**
     * A ref ties one day to one catalog exercise together with its targets.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExerciseRef(ref: WorkoutExerciseRef)

    /**
     * The returned id is what a ref stores as exerciseId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExercise(exercise: ExerciseEntity): Long

    /**
     * The argument is used as a LIKE pattern, so % and _ act as wildcards, and SQLite matches
     * ASCII letters case-insensitively. Returns the first match, or null if there is none.
     */
    @Query("SELECT * FROM exercises WHERE name LIKE :name LIMIT 1")
    suspend fun getExerciseByName(name: String): ExerciseEntity?

    @Query("DELETE FROM workout_exercise_ref WHERE id = :refId")
    suspend fun deleteExerciseRef(refId: Long)

    /**
     * Schedule rows pointing at this day are removed by the CASCADE foreign key on workoutDayId.
     */
    @Query("DELETE FROM workout_days WHERE id = :dayId")
    suspend fun deleteDay(dayId: Long)
    
    // Completions
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCompletion(completion: WorkoutCompletionEntity)

    /**
     * LocalDate is stored through a Room type converter, and the match is made on that stored
     * value.
     */
    @Query("SELECT * FROM workout_completions WHERE date = :date")
    fun getCompletionsForDate(date: java.time.LocalDate): Flow<List<WorkoutCompletionEntity>>
    
    /**
     * BETWEEN includes both endpoints. If startDate is after endDate, the list is empty.
     */
    @Query("SELECT * FROM workout_completions WHERE date BETWEEN :startDate AND :endDate")
    fun getCompletionsForPeriod(startDate: java.time.LocalDate, endDate: java.time.LocalDate): Flow<List<WorkoutCompletionEntity>>

    /**
     * DISTINCT collapses days with several completions into one entry; for example, three
     * completions on one date yield that date once.
     */
    @Query("SELECT DISTINCT date FROM workout_completions WHERE date BETWEEN :startDate AND :endDate")
    fun getActivityDates(startDate: java.time.LocalDate, endDate: java.time.LocalDate): Flow<List<java.time.LocalDate>>

    // Exercises
    @Query("SELECT * FROM exercises")
    fun getAllExercises(): Flow<List<ExerciseEntity>>

    /**
     * Rows whose id already exists are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExercises(exercises: List<ExerciseEntity>)
}
