/*
 * Stores logged exercise sets and reads them back through ExerciseSetDao, adding the current date
 * when a single set is logged. Most methods pass straight through to the DAO, returning either
 * Flows that emit as the stored data changes or one-shot suspend results. getRecommendation and
 * getExerciseStats first fetch recent sets from the DAO. They then use
 * ProgressiveOverloadCalculator to turn those sets into a next-step suggestion or into summary
 * figures.
 */
package com.example.perfectbody.feature.workout.data

import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class ProgressiveOverloadRepository @Inject constructor(
    private val exerciseSetDao: ExerciseSetDao
) {
    suspend fun recordSet(
        exerciseId: Long,
        exerciseName: String,
        setNumber: Int,
        weight: Double,
        reps: Int,
        rpe: Int? = null,
        notes: String? = null
    ): Long {
        // The date comes from the device clock at call time, so a set logged just after midnight
        // is filed under the new day.
        val today = LocalDate.now()
        val set = ExerciseSetRecord(
            exerciseId = exerciseId,
            exerciseName = exerciseName,
            date = today,
            setNumber = setNumber,
            weight = weight,
            reps = reps,
            rpe = rpe,
            notes = notes
        )
        return exerciseSetDao.insertSet(set)
    }

    suspend fun recordSets(sets: List<ExerciseSetRecord>) {
        exerciseSetDao.insertSets(sets)
    }

    fun getExerciseHistory(exerciseId: Long): Flow<List<ExerciseSetRecord>> {
        return exerciseSetDao.getSetsByExercise(exerciseId)
    }

    fun getSetsByDate(date: LocalDate): Flow<List<ExerciseSetRecord>> {
        return exerciseSetDao.getSetsByDate(date)
    }

    fun getAllTrackedExercises(): Flow<List<TrackedExercise>> {
        return exerciseSetDao.getAllTrackedExercises()
    }

    /**
     * targetReps defaults to 8 and is passed through unchanged; the calculator decides how it
     * shapes the suggestion.
     */
    suspend fun getRecommendation(
        exerciseId: Long,
        exerciseName: String,
        targetReps: Int = 8
    ): ProgressionRecommendation {
        val recentSets = exerciseSetDao.getRecentSets(exerciseId, 30)
        return ProgressiveOverloadCalculator.getRecommendation(
            exerciseId = exerciseId,
            exerciseName = exerciseName,
            recentSets = recentSets,
            targetReps = targetReps
        )
    }

    suspend fun getExerciseStats(exerciseId: Long, exerciseName: String): ExerciseStats {
        val recentSets = exerciseSetDao.getRecentSets(exerciseId, 100)
        val monthAgo = LocalDate.now().minusDays(30)
        // This second query is separate from recentSets and is used only for the progress
        // percentage below.
        val monthSets = exerciseSetDao.getSetsFromDate(exerciseId, monthAgo)
        
        // This early return is required, since maxOf throws on an empty list; with no sets every
        // figure is zero and lastWorkout is null.
        if (recentSets.isEmpty()) {
            return ExerciseStats(
                exerciseId = exerciseId,
                exerciseName = exerciseName,
                totalSets = 0,
                totalReps = 0,
                maxWeight = 0.0,
                estimated1RM = 0.0,
                lastWorkout = null,
                progressPercent = 0.0,
                recentHistory = emptyList()
            )
        }

        val totalSets = recentSets.size
        val totalReps = recentSets.sumOf { it.reps }
        val maxWeight = recentSets.maxOf { it.weight }
        // This is the best per-set estimate, so a lighter set with more reps can outscore the
        // heaviest set.
        val estimated1RM = recentSets.maxOf { 
            ProgressiveOverloadCalculator.calculate1RM(it.weight, it.reps) 
        }
        // The first element's date counts as the latest workout, which holds only if getRecentSets
        // lists newest first; recentHistory's take(20) depends on the same ordering.
        val lastWorkout = recentSets.firstOrNull()?.date

        // Compare the best estimated 1RM of the oldest and newest day within the last 30 days
        val progress = if (monthSets.size >= 2) {
            val oldestDate = monthSets.minOf { it.date }
            val newestDate = monthSets.maxOf { it.date }
            val oldestSets = monthSets.filter { it.date == oldestDate }
            val newestSets = monthSets.filter { it.date == newestDate }
            if (oldestSets.isNotEmpty() && newestSets.isNotEmpty()) {
                val older1RM = oldestSets.maxOf { 
                    ProgressiveOverloadCalculator.calculate1RM(it.weight, it.reps) 
                }
                val newer1RM = newestSets.maxOf { 
                    ProgressiveOverloadCalculator.calculate1RM(it.weight, it.reps) 
                }
                // For example, a best estimate of 100 on the oldest day and 110 on the newest
                // gives (110 - 100) / 100 * 100 = 10 percent; a negative value means decline.
                if (older1RM > 0) ((newer1RM - older1RM) / older1RM) * 100 else 0.0
            } else 0.0
        } else 0.0

        return ExerciseStats(
            exerciseId = exerciseId,
            exerciseName = exerciseName,
            totalSets = totalSets,
            totalReps = totalReps,
            maxWeight = maxWeight,
            estimated1RM = estimated1RM,
            lastWorkout = lastWorkout,
            progressPercent = progress,
            recentHistory = recentSets.take(20)
        )
    }

    suspend fun getLastWorkoutSets(exerciseId: Long): List<ExerciseSetRecord> {
        return exerciseSetDao.getLastWorkoutSets(exerciseId)
    }

    suspend fun getMaxWeight(exerciseId: Long): Double {
        // A null from the DAO, such as when nothing is stored, is reported as 0.0, matching the
        // zero used by getExerciseStats for no history.
        return exerciseSetDao.getMaxWeight(exerciseId) ?: 0.0
    }

    suspend fun deleteSet(id: Long) {
        exerciseSetDao.deleteSet(id)
    }

    suspend fun updateSet(setRecord: ExerciseSetRecord) {
        exerciseSetDao.updateSet(setRecord)
    }

    suspend fun getWorkoutDaysCount(exerciseId: Long): Int {
        return exerciseSetDao.getWorkoutDaysCount(exerciseId)
    }
}
