/*
 * Records workout sessions through AITrainerDao and turns the stored history into patterns,
 * insights, a daily plan, statistics and stored recommendations. Most reads load every session and
 * hand them to AITrainerEngine, so each call re-analyses the full history. Completing a session
 * updates its row and then runs recommendation generation, which reads the fresh patterns and
 * current streak and may insert warning, achievement or plateau entries. Completion only applies
 * when the given id is the session getLastSession returns, so a started session should be
 * completed before any other session, including a skip, is inserted.
 */
package com.example.perfectbody.feature.ai.data

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AITrainerRepository @Inject constructor(
    private val aiTrainerDao: AITrainerDao
) {
    
    // Workout Session Management
    suspend fun startWorkoutSession(
        workoutPlanId: Long,
        workoutDayId: Long,
        workoutName: String,
        totalExercises: Int,
        userMood: UserMood = UserMood.NORMAL,
        energyLevel: EnergyLevel = EnergyLevel.MEDIUM,
        sleepQuality: SleepQuality? = null
    ): Long {
        // startTime is taken from the clock here; fields not passed, such as end time and
        // completion counts, keep the entity defaults. The returned id is what
        // completeWorkoutSession must later receive.
        val session = WorkoutSessionEntity(
            workoutPlanId = workoutPlanId,
            workoutDayId = workoutDayId,
            workoutName = workoutName,
            startTime = LocalDateTime.now(),
            totalExercises = totalExercises,
            userMood = userMood,
            energyLevel = energyLevel,
            sleepQuality = sleepQuality
        )
        
        return aiTrainerDao.insertSession(session)
    }
    
    suspend fun completeWorkoutSession(
        sessionId: Long,
        exercisesCompleted: Int,
        totalSets: Int,
        totalReps: Int,
        estimatedCalories: Int
    ) {
        // Only the session getLastSession returns is checked; if another row became the last one
        // after this session started, the id test fails and the call returns without writing
        // anything or generating recommendations.
        val session = aiTrainerDao.getLastSession()
        if (session != null && session.id == sessionId) {
            val now = LocalDateTime.now()
            // Duration is whole minutes, truncated: started 10:00:00 and completed 10:44:59 gives
            // 44.
            val completedSession = session.copy(
                endTime = now,
                durationMinutes = Duration.between(session.startTime, now).toMinutes().toInt(),
                exercisesCompleted = exercisesCompleted,
                totalSets = totalSets,
                totalReps = totalReps,
                estimatedCalories = estimatedCalories,
                wasCompleted = true
            )
            
            // The update is written before recommendations are generated so that pattern analysis
            // and the streak count already include this completed session.
            aiTrainerDao.updateSession(completedSession)
            
            // Generate post-workout recommendations
            generatePostWorkoutRecommendations()
        }
    }
    
    suspend fun skipWorkoutSession(
        workoutPlanId: Long,
        workoutDayId: Long,
        workoutName: String,
        reason: String? = null
    ) {
        // A skip is stored as a separate new row with start time now and wasSkipped set, not as a
        // change to an existing session, so it can become the last session and block a pending
        // completion.
        val session = WorkoutSessionEntity(
            workoutPlanId = workoutPlanId,
            workoutDayId = workoutDayId,
            workoutName = workoutName,
            startTime = LocalDateTime.now(),
            wasSkipped = true,
            skipReason = reason
        )
        
        aiTrainerDao.insertSession(session)
    }
    
    // AI Analysis and Recommendations
    suspend fun getUserPatterns(): UserPatterns {
        val allSessions = aiTrainerDao.getAllSessions()
        return AITrainerEngine.analyzePatterns(allSessions)
    }
    
    suspend fun getInsights(): List<WorkoutInsight> {
        val allSessions = aiTrainerDao.getAllSessions()
        val patterns = AITrainerEngine.analyzePatterns(allSessions)
        return AITrainerEngine.generateInsights(patterns, allSessions)
    }
    
    suspend fun getTodayPlan(
        userMood: UserMood = UserMood.NORMAL,
        sleepQuality: SleepQuality? = null
    ): PersonalizedWorkoutPlan {
        val allSessions = aiTrainerDao.getAllSessions()
        val patterns = AITrainerEngine.analyzePatterns(allSessions)
        // The engine receives the last session separately, in addition to patterns built from the
        // whole history.
        val lastSession = aiTrainerDao.getLastSession()
        
        return AITrainerEngine.generatePersonalizedPlan(
            patterns = patterns,
            lastSession = lastSession,
            userMood = userMood,
            sleepQuality = sleepQuality
        )
    }
    
    // Recommendations Management
    suspend fun getActiveRecommendations(): List<AIRecommendationEntity> {
        // Expired recommendations are deleted with the current time as cutoff before the active
        // list is read.
        aiTrainerDao.deleteExpiredRecommendations(LocalDateTime.now())
        return aiTrainerDao.getActiveRecommendations()
    }
    
    suspend fun markRecommendationAsRead(recommendationId: Long) {
        aiTrainerDao.markAsRead(recommendationId)
    }
    
    suspend fun dismissRecommendation(recommendationId: Long) {
        aiTrainerDao.dismissRecommendation(recommendationId)
    }
    
    // Analytics
    suspend fun getStats(): AITrainerStats {
        val completedCount = aiTrainerDao.getCompletedSessionsCount()
        val skippedCount = aiTrainerDao.getSkippedSessionsCount()
        // A null average, as when the DAO has no durations to average, becomes 0.
        val avgDuration = aiTrainerDao.getAverageSessionDuration() ?: 0f
        val patterns = getUserPatterns()
        
        // completionRate is a percentage: 9 completed and 3 skipped gives 75.0; with neither it is
        // 0 instead of dividing by zero.
        return AITrainerStats(
            totalWorkouts = completedCount,
            totalSkipped = skippedCount,
            completionRate = if (completedCount + skippedCount > 0) {
                (completedCount.toFloat() / (completedCount + skippedCount)) * 100
            } else 0f,
            averageDuration = avgDuration.toInt(),
            consistencyScore = patterns.consistencyScore,
            currentStreak = calculateCurrentStreak(),
            longestStreak = calculateLongestStreak()
        )
    }
    
    private suspend fun calculateCurrentStreak(): Int {
        // At most 30 completed sessions are read, and the first is treated as the newest, so the
        // streak can never exceed 30 days.
        val recentSessions = aiTrainerDao.getLastCompletedSessions(30)
        if (recentSessions.isEmpty()) return 0
        
        var streak = 0
        // lastDate walks backwards through the sessions; each session is compared with the
        // previous one, not with today.
        var lastDate = recentSessions.first().startTime.toLocalDate()
        val today = LocalDate.now()
        
        // Check if today or yesterday has a workout
        if (lastDate == today || lastDate == today.minusDays(1)) {
            for (session in recentSessions) {
                val sessionDate = session.startTime.toLocalDate()
                val daysDiff = java.time.temporal.ChronoUnit.DAYS.between(sessionDate, lastDate)
                
                if (daysDiff <= 1) { // Same day or the previous day
                    // Several sessions on one day count as a single streak day
                    if (streak == 0 || daysDiff == 1L) streak++
                    lastDate = sessionDate
                } else {
                    break
                }
            }
        }
        
        return streak
    }
    
    private suspend fun calculateLongestStreak(): Int {
        // Unlike the current streak, this scans every completed session with no 30-session limit,
        // sorted oldest first.
        val allSessions = aiTrainerDao.getAllSessions().filter { it.wasCompleted }
        if (allSessions.isEmpty()) return 0
        
        val sortedSessions = allSessions.sortedBy { it.startTime }
        // Both counters start at 1 because a single session day is a streak of one. Example: days
        // 1, 2, 2, 3, 5, 6 give 2, 2, 3, then a reset to 1, then 2, so the result is 3.
        var longestStreak = 1
        var currentStreak = 1
        var lastDate = sortedSessions.first().startTime.toLocalDate()
        
        for (i in 1 until sortedSessions.size) {
            val sessionDate = sortedSessions[i].startTime.toLocalDate()
            val daysDiff = java.time.temporal.ChronoUnit.DAYS.between(lastDate, sessionDate)
            
            when {
                daysDiff == 1L -> { // Consecutive day
                    currentStreak++
                    longestStreak = maxOf(longestStreak, currentStreak)
                }
                daysDiff > 1L -> { // Gap found
                    currentStreak = 1
                }
                // daysDiff == 0 means same day, continue
            }
            // lastDate moves on for same-day sessions too, so the next gap is measured from the
            // latest date seen.
            lastDate = sessionDate
        }
        
        return longestStreak
    }
    
    /**
     * The three checks below are independent, and each looks only at the latest stored
     * recommendation of its own type to avoid duplicates.
     */
    private suspend fun generatePostWorkoutRecommendations() {
        val patterns = getUserPatterns()
        
        // Generate recovery warning if needed
        if (patterns.overtrainingRisk == OvertrainingRisk.HIGH || 
            patterns.overtrainingRisk == OvertrainingRisk.CRITICAL) {
            
            val existingWarning = aiTrainerDao.getLatestRecommendationByType(RecommendationType.WARNING)
            // HOURS.between truncates, so a warning 24 h 59 min old counts as 24 and blocks a new
            // one; roughly 25 hours must pass.
            if (existingWarning == null || 
                java.time.temporal.ChronoUnit.HOURS.between(existingWarning.createdAt, LocalDateTime.now()) > 24) {
                
                val warning = AIRecommendationEntity(
                    type = RecommendationType.WARNING,
                    title = "Риск перетренированности",
                    message = "Вы тренируетесь очень интенсивно. Рекомендуем взять день отдыха для восстановления.",
                    priority = if (patterns.overtrainingRisk == OvertrainingRisk.CRITICAL) 
                        RecommendationPriority.CRITICAL 
                    else RecommendationPriority.HIGH,
                    category = RecommendationCategory.RECOVERY,
                    expiresAt = LocalDateTime.now().plusDays(2),
                    actionType = ActionType.TAKE_REST_DAY
                )
                
                aiTrainerDao.insertRecommendation(warning)
            }
        }
        
        // Generate encouragement for streaks
        val currentStreak = calculateCurrentStreak()
        // The same streak message is added at most once per day, so further completions on a day
        // when the streak is 7, 14, and so on do not insert another one.
        val achievementTitle = "🔥 Серия $currentStreak дней!"
        val existingAchievement = aiTrainerDao.getLatestRecommendationByType(RecommendationType.ACHIEVEMENT)
        // Because the current streak is capped at 30, only streaks of 7, 14, 21 and 28 can reach
        // this branch.
        if (currentStreak > 0 && currentStreak % 7 == 0 && // Weekly streaks
            (existingAchievement == null ||
                existingAchievement.title != achievementTitle ||
                existingAchievement.createdAt.toLocalDate() != LocalDate.now())) {
            val achievement = AIRecommendationEntity(
                type = RecommendationType.ACHIEVEMENT,
                title = achievementTitle,
                message = "Поздравляем! Вы тренируетесь $currentStreak дней подряд! Это потрясающая дисциплина!",
                priority = RecommendationPriority.MEDIUM,
                category = RecommendationCategory.MOTIVATION,
                expiresAt = LocalDateTime.now().plusDays(3)
            )
            
            aiTrainerDao.insertRecommendation(achievement)
        }
        
        // Generate plateau suggestion if needed
        if (patterns.plateauDetected) {
            val existingSuggestion = aiTrainerDao.getLatestRecommendationByType(RecommendationType.SUGGESTION)
            // DAYS.between counts whole days, so a new suggestion needs at least 8 full days since
            // the latest one.
            if (existingSuggestion == null || 
                java.time.temporal.ChronoUnit.DAYS.between(existingSuggestion.createdAt, LocalDateTime.now()) > 7) {
                
                val plateauSuggestion = AIRecommendationEntity(
                    type = RecommendationType.SUGGESTION,
                    title = "Пора встряхнуться!",
                    message = "Ваши показатели стабилизировались. Попробуйте изменить программу или увеличить интенсивность.",
                    priority = RecommendationPriority.MEDIUM,
                    category = RecommendationCategory.PROGRESS,
                    expiresAt = LocalDateTime.now().plusDays(14),
                    actionType = ActionType.ADJUST_INTENSITY
                )
                
                aiTrainerDao.insertRecommendation(plateauSuggestion)
            }
        }
    }
}
