/*
 * Room queries for workout sessions and stored recommendations. Sessions are inserted and updated,
 * then read back as the newest one, as date ranges, or as counts and averages split by
 * wasCompleted. Recommendations are inserted, listed unless dismissed, marked read or dismissed by
 * id, and deleted once expired.
 */
package com.example.perfectbody.feature.ai.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import java.time.LocalDateTime

@Dao
interface AITrainerDao {
    /**
     * Counts completed sessions per scheduled weekday. Weekdays with no completed session are
     * missing from the list, not returned as zero.
     */
    @Query(
        "SELECT day.dayOfWeek as dayOfWeek, COUNT(s.id) as count " +
        "FROM workout_sessions s INNER JOIN workout_schedule day ON s.workoutDayId = day.workoutDayId " +
        "WHERE s.wasCompleted = 1 GROUP BY day.dayOfWeek"
    )
    suspend fun getWorkoutDaysDistribution(): List<DayCountResult>

    // ========== СЕССИИ ==========

    @Insert
    suspend fun insertSession(session: WorkoutSessionEntity): Long

    @Update
    suspend fun updateSession(session: WorkoutSessionEntity)

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM workout_sessions ORDER BY startTime DESC LIMIT 1")
    suspend fun getLastSession(): WorkoutSessionEntity?

    @Query("SELECT * FROM workout_sessions WHERE startTime >= :since ORDER BY startTime DESC")
    suspend fun getSessionsSince(since: LocalDateTime): List<WorkoutSessionEntity>

    /**
     * Returns at most limit rows, newest first.
     */
    @Query("SELECT * FROM workout_sessions WHERE wasCompleted = 1 ORDER BY startTime DESC LIMIT :limit")
    suspend fun getLastCompletedSessions(limit: Int): List<WorkoutSessionEntity>

    @Query("SELECT * FROM workout_sessions ORDER BY startTime ASC")
    suspend fun getAllSessions(): List<WorkoutSessionEntity>

    @Query("SELECT COUNT(*) FROM workout_sessions WHERE wasCompleted = 1")
    suspend fun getCompletedSessionsCount(): Int

    /**
     * Any session with wasCompleted = 0 counts as skipped here.
     */
    @Query("SELECT COUNT(*) FROM workout_sessions WHERE wasCompleted = 0")
    suspend fun getSkippedSessionsCount(): Int

    /**
     * AVG gives null when there are no completed sessions, which is why the result is nullable.
     */
    @Query("SELECT AVG(durationMinutes) FROM workout_sessions WHERE wasCompleted = 1")
    suspend fun getAverageSessionDuration(): Float?

    // ========== РЕКОМЕНДАЦИИ ==========

    @Insert
    suspend fun insertRecommendation(recommendation: AIRecommendationEntity): Long

    /**
     * Read recommendations are still included, and only dismissed ones are left out.
     */
    @Query("SELECT * FROM ai_recommendations WHERE isDismissed = 0 ORDER BY createdAt DESC")
    suspend fun getActiveRecommendations(): List<AIRecommendationEntity>

    /**
     * Dismissed rows are also considered, so the newest one of this type may already be dismissed.
     */
    @Query("SELECT * FROM ai_recommendations WHERE type = :type ORDER BY createdAt DESC LIMIT 1")
    suspend fun getLatestRecommendationByType(type: RecommendationType): AIRecommendationEntity?

    @Update
    suspend fun updateRecommendation(recommendation: AIRecommendationEntity)

    @Query("UPDATE ai_recommendations SET isRead = 1 WHERE id = :id")
    suspend fun markAsRead(id: Long)

    @Query("UPDATE ai_recommendations SET isDismissed = 1 WHERE id = :id")
    suspend fun dismissRecommendation(id: Long)

    /**
     * Rows with a null expiresAt are kept, and so are rows whose expiresAt equals now.
     */
    @Query("DELETE FROM ai_recommendations WHERE expiresAt < :now AND expiresAt IS NOT NULL")
    suspend fun deleteExpiredRecommendations(now: LocalDateTime)

    /**
     * BETWEEN includes both ends, so a session starting exactly at endDate is returned.
     */
    @Query("SELECT * FROM workout_sessions WHERE startTime BETWEEN :startDate AND :endDate")
    suspend fun getSessionsBetween(startDate: LocalDateTime, endDate: LocalDateTime): List<WorkoutSessionEntity>
}
