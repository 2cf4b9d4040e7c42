package com.example.perfectbody.feature.workout.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * DAO для записи и получения истории упражнений
 */
@Dao
interface ExerciseSetDao {

    // ===== Записи подходов =====

    @Insert
    suspend fun insertSet(setRecord: ExerciseSetRecord): Long

    @Insert
    suspend fun insertSets(sets: List<ExerciseSetRecord>)

    /**
     * Room matches the row by primary key id. A record whose id is not stored updates nothing.
     */
    @Update
    suspend fun updateSet(setRecord: ExerciseSetRecord)

    @Query("DELETE FROM exercise_sets WHERE id = :id")
    suspend fun deleteSet(id: Long)

    // ===== Запросы по дате =====

    @Query("SELECT * FROM exercise_sets WHERE date = :date ORDER BY exerciseName, setNumber")
    fun getSetsByDate(date: LocalDate): Flow<List<ExerciseSetRecord>>

    // ===== Запросы по упражнению =====

    /**
     * Получить все подходы по упражнению (сгруппированные по датам)
     */
    @Query("""
        WITH exercise_dates AS (
            SELECT DISTINCT date 
            FROM exercise_sets 
            WHERE exerciseId = :exerciseId
        )
        SELECT es.* FROM exercise_sets es
        INNER JOIN exercise_dates ed ON es.date = ed.date
        WHERE es.exerciseId = :exerciseId
        ORDER BY es.date DESC, es.setNumber ASC
    """)
    /**
     * Returns every set of the exercise, newest date first, in set order within each date. The
     * Flow emits again whenever exercise_sets changes.
     */
    fun getSetsByExercise(exerciseId: Long): Flow<List<ExerciseSetRecord>>

    /**
     * Получить подходы последней тренировки по упражнению
     */
    @Query("""
        SELECT es.* FROM exercise_sets es
        INNER JOIN (
            SELECT DISTINCT date 
            FROM exercise_sets 
            WHERE exerciseId = :exerciseId 
            ORDER BY date DESC 
            LIMIT 1
        ) latest ON es.date = latest.date
        WHERE es.exerciseId = :exerciseId
        ORDER BY es.setNumber ASC
    """)
    /**
     * Only sets from the exercise's most recent date. The list is empty when the exercise has no
     * sets.
     */
    suspend fun getLastWorkoutSets(exerciseId: Long): List<ExerciseSetRecord>

    /**
     * Получить последние N подходов по упражнению
     */
    @Query("""
        SELECT * FROM exercise_sets 
        WHERE exerciseId = :exerciseId 
        ORDER BY date DESC, setNumber ASC 
        LIMIT :limit
    """)
    /**
     * The limit counts sets, not days. With the default 30 and 5 sets per day this covers six
     * dates, and a day can be cut partway, keeping its lowest set numbers.
     */
    suspend fun getRecentSets(exerciseId: Long, limit: Int = 30): List<ExerciseSetRecord>

    /**
     * Получить все подходы по упражнению с указанной даты
     */
    @Query("""
        SELECT * FROM exercise_sets 
        WHERE exerciseId = :exerciseId AND date >= :fromDate 
        ORDER BY date DESC, setNumber ASC
    """)
    /**
     * fromDate is inclusive.
     */
    suspend fun getSetsFromDate(exerciseId: Long, fromDate: LocalDate): List<ExerciseSetRecord>

    /**
     * Получить максимальный вес по упражнению
     */
    @Query("SELECT MAX(weight) FROM exercise_sets WHERE exerciseId = :exerciseId")
    suspend fun getMaxWeight(exerciseId: Long): Double?

    /**
     * Получить количество дней с записями по упражнению
     */
    @Query("SELECT COUNT(DISTINCT date) FROM exercise_sets WHERE exerciseId = :exerciseId")
    suspend fun getWorkoutDaysCount(exerciseId: Long): Int

    // ===== Последняя запись =====

    @Query("SELECT * FROM exercise_sets WHERE exerciseId = :exerciseId ORDER BY createdAt DESC LIMIT 1")
    suspend fun getLastSet(exerciseId: Long): ExerciseSetRecord?

    // ===== Все отслеживаемые упражнения =====

    /**
     * Получить список уникальных упражнений которые есть в журнале.
     * Берем данные из связанной таблицы exercises для получения типа.
     */
    @Query("""
        SELECT DISTINCT 
            es.exerciseId as exerciseId, 
            es.exerciseName as exerciseName,
            COALESCE(e.type, 'REPS') as exerciseType
        FROM exercise_sets es
        LEFT JOIN exercises e ON e.id = es.exerciseId
        ORDER BY es.exerciseName ASC
    """)
    /**
     * The LEFT JOIN keeps sets whose exerciseId has no exercises row, and their type becomes
     * 'REPS'. DISTINCT covers id, name and type, so one id logged under two names appears twice.
     */
    fun getAllTrackedExercises(): Flow<List<TrackedExercise>>
}
