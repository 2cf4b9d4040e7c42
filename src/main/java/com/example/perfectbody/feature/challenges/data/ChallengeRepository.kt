/*
 * Keeps the user's challenges, their per-day progress and the achievement list in the local DAO,
 * and turns each progress entry into a capped daily increment with streak and completion tracking.
 * The Flow getters pass DAO streams straight through, while the suspend methods take one snapshot
 * with first() where they need current values. When a challenge is completed, addProgress stores
 * the updated row and then unlocks the template badge and count-based achievements. It also sends
 * notices through a lazily built notification manager and pushes XP and a feed post to the social
 * repository.
 */
package com.example.perfectbody.feature.challenges.data

import com.example.perfectbody.feature.social.data.ActivityType
import com.example.perfectbody.feature.social.data.FirebaseSocialRepository
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * As a singleton, one instance is shared per injection component, so the lazy notification manager
 * below is created only once.
 */
@Singleton
class ChallengeRepository @Inject constructor(
    private val challengeDao: ChallengeDao,
    internal val firebaseSocialRepository: FirebaseSocialRepository
) {
    // The committed constructor (ChallengeRepository_Factory) has no Context: the notices take the app's one.
    private val notifications by lazy { ChallengeNotificationManager(firebaseSocialRepository.context) }

    // Challenges
    fun getActiveChallenges(): Flow<List<UserChallengeEntity>> =
        challengeDao.getActiveChallenges()

    fun getCompletedChallenges(): Flow<List<UserChallengeEntity>> =
        challengeDao.getCompletedChallenges()

    suspend fun getChallengeById(id: Long): UserChallengeEntity? =
        challengeDao.getChallengeById(id)

    /**
     * If the same template already has an active row, that row's id is returned with no insert and
     * no notice. Otherwise the end date is today plus durationDays: a 30-day template started on
     * the 1st ends on the 31st. The notice is chosen by template type after the insert has
     * returned the new row id.
     */
    suspend fun startChallenge(template: ChallengeTemplate): Long {
        // Проверяем, не выполняется ли уже такой челлендж
        val existing = challengeDao.getActiveChallengeByTemplate(template.id)
        if (existing != null) {
            return existing.id
        }

        val today = LocalDate.now()
        val challenge = UserChallengeEntity(
            templateId = template.id,
            name = template.name,
            description = template.description,
            emoji = template.emoji,
            type = template.type.name,
            difficulty = template.difficulty.name,
            startDate = today,
            endDate = today.plusDays(template.durationDays.toLong()),
            dailyTarget = template.dailyTarget,
            totalTarget = template.totalTarget,
            xpReward = template.xpReward
        )
        return challengeDao.insertChallenge(challenge).also {
            if (template.type == ChallengeType.CALISTHENICS) notifications.notifyCalisthenicsChallengeStart(template)
            else notifications.notifyNewChallenge(template)
        }
    }

    /**
     * Проверка возможности выполнения БОЛЬШЕ сегодня
     * Возвращает true если сегодня ещё можно добавлять прогресс
     */
    suspend fun canAddProgressToday(challengeId: Long): Boolean {
        // Returns false for an unknown id; if no progress row exists yet for today, the result is
        // true.
        val challenge = challengeDao.getChallengeById(challengeId) ?: return false
        val today = LocalDate.now()
        
        val todayProgress = challengeDao.getDailyProgressForDate(challengeId, today)
        
        // Можно выполнить, если сегодня ещё не достигнут дневной target
        return todayProgress?.targetReached != true
    }

    /**
     * Получение текущего прогресса за сегодня
     */
    suspend fun getTodayProgress(challengeId: Long): ChallengeDailyProgress? {
        val today = LocalDate.now()
        return challengeDao.getDailyProgressForDate(challengeId, today)
    }

    /**
     * Добавление прогресса с учётом ЕЖЕДНЕВНОГО ЛИМИТА
     * 
     * @return AddProgressResult с информацией об успехе/неудаче
     */
    suspend fun addProgress(challengeId: Long, amount: Int): AddProgressResult {
        // An unknown id yields an Error result before any date or progress lookup happens.
        val challenge = challengeDao.getChallengeById(challengeId) 
            ?: return AddProgressResult.Error("Челлендж не найден")
        
        val today = LocalDate.now()
        val existingProgress = challengeDao.getDailyProgressForDate(challengeId, today)
        
        // КЛЮЧЕВОЕ ПРАВИЛО: Проверяем, выполнен ли уже дневной target сегодня
        if (existingProgress?.targetReached == true) {
            return AddProgressResult.AlreadyCompletedToday(
                "Вы уже выполнили дневную цель! Приходите завтра \uD83C\uDF05"
            )
        }
        
        // Example: dailyTarget 50, 30 already logged today and amount 40 gives remaining 20, so
        // only 20 is counted and the day reaches 50. An amount of zero or below also ends up in
        // the early return below.
        val todayAmount = existingProgress?.progress ?: 0
        
        // Ограничиваем количество до оставшегося target за день
        val remaining = challenge.dailyTarget - todayAmount
        val actualAmount = amount.coerceAtMost(remaining)
        
        if (actualAmount <= 0) {
            return AddProgressResult.AlreadyCompletedToday(
                "Дневная цель уже достигнута! \uD83C\uDF89"
            )
        }
        
        // The running total is capped at totalTarget: currentProgress 290, totalTarget 300 and +20
        // store 300, which marks the challenge completed.
        val newProgress = (challenge.currentProgress + actualAmount).coerceAtMost(challenge.totalTarget)
        
        // Today's row is written with the summed day total, so a later call reads it as
        // existingProgress and stops at the targetReached check above.
        val targetReached = (todayAmount + actualAmount) >= challenge.dailyTarget
        
        // Записываем прогресс за день
        challengeDao.insertDailyProgress(
            ChallengeDailyProgress(
                challengeId = challengeId,
                date = today,
                progress = todayAmount + actualAmount,
                targetReached = targetReached
            )
        )
        
        // Streak - только если ПЕРВЫЙ раз за день (ранее не занимался)
        val newStreak = if (targetReached && existingProgress?.targetReached != true) {
            // The streak grows only if yesterday's row also reached its target, for example 4
            // becomes 5. A missing or unfinished yesterday resets it to 1, and bestStreak keeps
            // the maximum.
            val yesterday = today.minusDays(1)
            val yesterdayProgress = challengeDao.getDailyProgressForDate(challengeId, yesterday)
            if (yesterdayProgress?.targetReached == true) {
                challenge.currentStreak + 1
            } else {
                1
            }
        } else {
            challenge.currentStreak
        }
        
        // Проверяем завершение челленджа
        val isCompleted = newProgress >= challenge.totalTarget
        
        // Обновляем челлендж
        val updatedChallenge = challenge.copy(
            currentProgress = newProgress,
            currentStreak = newStreak,
            bestStreak = maxOf(challenge.bestStreak, newStreak),
            isCompleted = isCompleted,
            isActive = !isCompleted,
            completedDate = if (isCompleted) today else null
        )
        // The row is stored before the completion steps, so the completed state is in the DAO
        // before the counts below read it; completion also sets isActive to false.
        challengeDao.updateChallenge(updatedChallenge)
        
        // The template badge is unlocked straight through the DAO, so unlike unlockAchievement it
        // brings no notice and no XP. The challenge's own xpReward is synced separately below.
        if (isCompleted) {
            // 🎉 ЧЕЛЛЕНДЖ ЗАВЕРШЁН!
            notifications.notifyChallengeCompleted(updatedChallenge)
            
            // 🏆 Разблокируем бейдж
            val template = ChallengeTemplates.getById(challenge.templateId)
            template?.badgeId?.let { badgeId ->
                challengeDao.unlockAchievement(badgeId)
            }
            
            // 🏅 Проверяем достижения
            checkChallengeAchievements()
            // The pre-update copy is passed; only type and difficulty are read there, and copy
            // leaves those unchanged.
            checkCalisthenicsAchievements(challenge)
            
            // 🌐 Синхронизируем XP с Firebase
            syncXpToFirebase(challenge.xpReward, "Завершён челлендж: ${challenge.name}")
            
            // 🌐 Публикуем активность в социальную ленту
            shareChallengeCompletion(updatedChallenge)
            
            return AddProgressResult.ChallengeCompleted(
                "🎉 Челлендж завершён! +${challenge.xpReward} XP"
            )
        }
        
        // 🌐 Проверяем достижимость дневного target
        val dailyTargetReached = (todayAmount + actualAmount) >= challenge.dailyTarget
        
        // This is the same test as targetReached, so a completed day returns DailyGoalReached,
        // while a partial day reports today's amount against dailyTarget.
        return if (dailyTargetReached) {
            AddProgressResult.DailyGoalReached(
                "✅ Дневная цель достигнута! Прогресс: ${newProgress}/${challenge.totalTarget}"
            )
        } else {
            AddProgressResult.Success(
                "Прогресс: ${todayAmount + actualAmount}/${challenge.dailyTarget} сегодня"
            )
        }
    }
    
    /**
     * 🌐 Синхронизация XP с Firebase
     */
    private suspend fun syncXpToFirebase(xpAmount: Int, reason: String) {
        // Any exception is caught and logged, so a failed sync never fails addProgress or
        // unlockAchievement; a false result means nothing was added.
        try {
            val success = firebaseSocialRepository.addXpToProfile(xpAmount)
            if (success) {
                android.util.Log.d("ChallengeRepository", "Successfully synced $xpAmount XP to Firebase: $reason")
            } else {
                android.util.Log.w("ChallengeRepository", "Failed to sync XP to Firebase (no profile?): $reason")
            }
        } catch (e: Exception) {
            android.util.Log.e("ChallengeRepository", "Error syncing XP to Firebase", e)
        }
    }

    suspend fun abandonChallenge(challengeId: Long) {
        challengeDao.abandonChallenge(challengeId)
    }

    fun getDailyProgress(challengeId: Long): Flow<List<ChallengeDailyProgress>> =
        challengeDao.getDailyProgress(challengeId)

    // Achievements
    fun getAllAchievements(): Flow<List<AchievementEntity>> =
        challengeDao.getAllAchievements()

    fun getUnlockedAchievements(): Flow<List<AchievementEntity>> =
        challengeDao.getUnlockedAchievements()

    fun getUnlockedCount(): Flow<Int> =
        challengeDao.getUnlockedAchievementsCount()

    /**
     * An achievement unlocked before is left as it is: the check functions below call this again
     * for every threshold already passed, and its XP and notice come only when it is first unlocked.
     */
    suspend fun unlockAchievement(achievementId: String) {
        if (challengeDao.getUnlockedAchievements().first().any { it.id == achievementId }) return
        challengeDao.unlockAchievement(achievementId)
        
        // 🌐 Синхронизируем XP от достижения с Firebase
        val achievement = AchievementTemplates.getAllAchievements().find { it.id == achievementId }
        // An id with no template in AchievementTemplates is still unlocked in the DAO, but without
        // a notice or XP.
        if (achievement != null) {
            notifications.notifyAchievementUnlocked(achievement.name, achievement.emoji)
            syncXpToFirebase(achievement.xpReward, "Достижение: ${achievement.name}")
        }
    }

    suspend fun initializeAchievements() {
        // Only missing rows are inserted: REPLACE would lock again what is already unlocked.
        val stored = challengeDao.getAllAchievements().first().map { it.id }.toSet()
        challengeDao.insertAchievements(AchievementTemplates.getAllAchievements().filter { it.id !in stored })
    }

    // Check and unlock achievements based on stats
    suspend fun checkWorkoutAchievements(totalWorkouts: Int) {
        // Each threshold is checked on its own, so 100 workouts calls all four unlocks; those
        // already unlocked are skipped inside unlockAchievement.
        if (totalWorkouts >= 1) unlockAchievement("first_workout")
        if (totalWorkouts >= 10) unlockAchievement("workout_10")
        if (totalWorkouts >= 50) unlockAchievement("workout_50")
        if (totalWorkouts >= 100) unlockAchievement("workout_100")
    }

    suspend fun checkStreakAchievements(currentStreak: Int) {
        if (currentStreak >= 7) unlockAchievement("streak_7")
        if (currentStreak >= 30) unlockAchievement("streak_30")
        if (currentStreak >= 100) unlockAchievement("streak_100")
    }

    private suspend fun checkChallengeAchievements() {
        // One snapshot of the completed count is taken and compared against thresholds 1, 5 and
        // 10.
        val completedCount = challengeDao.getCompletedChallengesCount().first()
        if (completedCount >= 1) unlockAchievement("first_challenge")
        if (completedCount >= 5) unlockAchievement("challenge_5")
        if (completedCount >= 10) unlockAchievement("challenge_10")
    }

    private suspend fun checkCalisthenicsAchievements(challenge: UserChallengeEntity) {
        // The comparison uses the enum name string, which startChallenge stored from
        // template.type.name.
        val completedCalisthenics = challengeDao.getCompletedChallenges().first()
            .count { it.type == "CALISTHENICS" }
        
        if (completedCalisthenics >= 1) unlockAchievement("cali_first")
        if (completedCalisthenics >= 3) unlockAchievement("cali_3")
        if (completedCalisthenics >= 5) unlockAchievement("cali_5")
        
        // Extreme challenge
        if (challenge.difficulty == "EXTREME" && challenge.type == "CALISTHENICS") {
            unlockAchievement("cali_extreme")
        }
    }
    
    // Публикация активности в социальную ленту
    private suspend fun shareChallengeCompletion(challenge: UserChallengeEntity) {
        try {
            // The day count is inclusive: a challenge started and completed on the same day counts
            // as 1. Failures are only logged and never reach addProgress.
            val template = ChallengeTemplates.getById(challenge.templateId)
            val emoji = template?.emoji ?: "🏆"
            val daysToComplete = java.time.temporal.ChronoUnit.DAYS
                .between(challenge.startDate, LocalDate.now()).toInt() + 1
            
            firebaseSocialRepository.postActivity(
                ActivityType.CHALLENGE_COMPLETED,
                "$emoji Челлендж завершён: ${challenge.name}",
                "${challenge.currentProgress}/${challenge.totalTarget} выполнено за $daysToComplete ${getDaysWord(daysToComplete)}! +${challenge.xpReward} XP"
            )
        } catch (e: Exception) {
            android.util.Log.e("ChallengeRepository", "Ошибка публикации челленджа: ${e.message}")
        }
    }
    
    /**
     * Chooses the Russian plural form by the last digits: 1 and 21 give день, 2 to 4 and 22 give
     * дня, while 11 to 19, 112 and 5 to 9 give дней.
     */
    private fun getDaysWord(days: Int): String {
        val lastDigit = days % 10
        val lastTwoDigits = days % 100
        return when {
            lastTwoDigits in 11..19 -> "дней"
            lastDigit == 1 -> "день"
            lastDigit in 2..4 -> "дня"
            else -> "дней"
        }
    }

    // Stats
    fun getTotalXp(): Flow<Int> =
        challengeDao.getTotalXpFromChallenges().map { it ?: 0 }

    /**
     * Passes the DAO count stream through; getTotalXp above maps a null sum to 0.
     */
    fun getCompletedChallengesCount(): Flow<Int> =
        challengeDao.getCompletedChallengesCount()

    // Calculate level based on XP
    fun calculateLevel(xp: Int): Pair<Int, Float> {
        // Each level costs 1.5 times the previous one, truncated: 500, 750, 1125 and so on.
        // Example: 1300 XP pays 500 (level 2, 800 left) and then 750 (level 3, 50 left), which
        // gives (3, 50/1125 ≈ 0.044). 0 XP gives (1, 0.0).
        var level = 1
        var requiredXp = 500
        var remainingXp = xp

        while (remainingXp >= requiredXp) {
            remainingXp -= requiredXp
            level++
            requiredXp = (requiredXp * 1.5).toInt()
        }

        // For non-negative XP the loop leaves remainingXp below requiredXp, so the progress
        // fraction is in [0, 1).
        val progress = remainingXp.toFloat() / requiredXp.toFloat()
        return Pair(level, progress)
    }
}
