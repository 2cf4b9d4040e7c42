/*
 * Room data access for three tables: user challenges, achievements and per-day challenge progress.
 * Methods returning Flow re-emit whenever their table changes, while suspend methods run once. A
 * challenge stays in the active list while isCompleted is 0 and isActive is 1; abandoning it only
 * clears isActive, which moves it to the completed list.
 */
package com.example.perfectbody.feature.challenges.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * DAO (Data Access Object) para las operaciones de la base de datos de Challenges.
 */
@Dao
interface ChallengeDao {

    // === DESAFÍOS ===
    @Query("SELECT * FROM user_challenges WHERE isCompleted = 0 AND isActive = 1 ORDER BY startDate DESC")
    fun getActiveChallenges(): Flow<List<UserChallengeEntity>>

    /**
     * This is the exact complement of the active filter, so each challenge appears in one list.
     * Abandoned rows show here, yet getCompletedChallengesCount skips them because isCompleted
     * stays 0.
     */
    @Query("SELECT * FROM user_challenges WHERE isCompleted = 1 OR isActive = 0 ORDER BY startDate DESC")
    fun getCompletedChallenges(): Flow<List<UserChallengeEntity>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM user_challenges WHERE id = :id")
    suspend fun getChallengeById(id: Long): UserChallengeEntity?

    @Query("SELECT * FROM user_challenges WHERE templateId = :templateId AND isCompleted = 0 AND isActive = 1 LIMIT 1")
    suspend fun getActiveChallengeByTemplate(templateId: String): UserChallengeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChallenge(challenge: UserChallengeEntity): Long

    /**
     * Room matches rows by primary key and writes nothing if no row matches.
     */
    @Update
    suspend fun updateChallenge(challenge: UserChallengeEntity)

    /**
     * Adds in SQL, so the stored value is never read first. For example, 8 plus an amount of 3
     * gives 11. It neither caps the value nor sets isCompleted.
     */
    @Query("UPDATE user_challenges SET currentProgress = currentProgress + :amount WHERE id = :challengeId")
    suspend fun addProgress(challengeId: Long, amount: Int)

    /**
     * Leaves isCompleted and currentProgress unchanged.
     */
    @Query("UPDATE user_challenges SET isActive = 0 WHERE id = :challengeId")
    suspend fun abandonChallenge(challengeId: Long)

    // === LOGROS ===
    @Query("SELECT * FROM achievements ORDER BY isUnlocked DESC, unlockedDate DESC")
    fun getAllAchievements(): Flow<List<AchievementEntity>>

    @Query("SELECT * FROM achievements WHERE isUnlocked = 1 ORDER BY unlockedDate DESC")
    fun getUnlockedAchievements(): Flow<List<AchievementEntity>>

    /**
     * The default date is taken when the call is made; an unknown id updates nothing.
     */
    @Query("UPDATE achievements SET isUnlocked = 1, unlockedDate = :date WHERE id = :achievementId")
    suspend fun unlockAchievement(achievementId: String, date: LocalDate = LocalDate.now())

    /**
     * REPLACE overwrites the stored unlock state with whatever the passed entities hold.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAchievements(achievements: List<AchievementEntity>)

    // === ESTADÍSTICAS ===
    @Query("SELECT COUNT(*) FROM achievements WHERE isUnlocked = 1")
    fun getUnlockedAchievementsCount(): Flow<Int>

    @Query("SELECT COUNT(*) FROM user_challenges WHERE isCompleted = 1")
    fun getCompletedChallengesCount(): Flow<Int>

    /**
     * SUM over no matching rows yields NULL, hence the nullable Int.
     */
    @Query("SELECT SUM(xpReward) FROM achievements WHERE isUnlocked = 1")
    fun getTotalXpFromAchievements(): Flow<Int?>

    @Query("SELECT SUM(xpReward) FROM user_challenges WHERE isCompleted = 1")
    fun getTotalXpFromChallenges(): Flow<Int?>

    // === PROGRESO DIARIO ===
    @Query("SELECT * FROM challenge_daily_progress WHERE challengeId = :challengeId ORDER BY date DESC")
    fun getDailyProgress(challengeId: Long): Flow<List<ChallengeDailyProgress>>

    /**
     * The key is (challengeId, date), so at most one row matches.
     */
    @Query("SELECT * FROM challenge_daily_progress WHERE challengeId = :challengeId AND date = :date")
    suspend fun getDailyProgressForDate(challengeId: Long, date: LocalDate): ChallengeDailyProgress?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDailyProgress(progress: ChallengeDailyProgress)
}
