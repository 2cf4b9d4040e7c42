/*
 * Room data access for the local social tables: user profiles, group memberships and global
 * challenge participation. Reads come back either as suspend lookups or as Flows that emit again
 * whenever the table changes. The counter updates do their arithmetic inside SQL, so the current
 * value never has to be read first. Inserts use REPLACE, so writing a row whose primary key
 * already exists overwrites it. The two reset queries have no WHERE clause and touch every
 * profile.
 */
package com.example.perfectbody.feature.social.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * DAO erişim sınıfı.
 * 
 * Veritabanı işlemlerine erişim sağlar.
 */
@Dao
interface SocialDao {
    
    // Profil işlemleri
    @Query("SELECT * FROM user_profiles WHERE oduid = :oduid")
    suspend fun getProfile(oduid: String): UserProfile?
    
    @Query("SELECT * FROM user_profiles LIMIT 1")
    fun getMyProfile(): Flow<UserProfile?>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertProfile(profile: UserProfile)
    
    /**
     * One UPDATE raises all three XP totals by the same amount; if the oduid has no profile row,
     * nothing changes.
     */
    @Query("UPDATE user_profiles SET totalXp = totalXp + :xp, weeklyXp = weeklyXp + :xp, monthlyXp = monthlyXp + :xp WHERE oduid = :oduid")
    suspend fun addXp(oduid: String, xp: Int)
    
    @Query("UPDATE user_profiles SET level = :level WHERE oduid = :oduid")
    suspend fun updateLevel(oduid: String, level: Int)
    
    @Query("UPDATE user_profiles SET totalWorkouts = totalWorkouts + 1, weeklyWorkouts = weeklyWorkouts + 1, monthlyWorkouts = monthlyWorkouts + 1 WHERE oduid = :oduid")
    suspend fun incrementWorkouts(oduid: String)
    
    /**
     * bestStreak keeps the larger of its old value and the new streak: a best of 10 with streak 4
     * stays 10, while currentStreak becomes 4 even though it went down.
     */
    @Query("UPDATE user_profiles SET currentStreak = :streak, bestStreak = MAX(bestStreak, :streak) WHERE oduid = :oduid")
    suspend fun updateStreak(oduid: String, streak: Int)
    
    @Query("UPDATE user_profiles SET weeklyXp = 0, weeklyWorkouts = 0")
    suspend fun resetWeeklyStats()
    
    @Query("UPDATE user_profiles SET monthlyXp = 0, monthlyWorkouts = 0")
    suspend fun resetMonthlyStats()
    
    // Grup işlemleri
    @Query("SELECT * FROM group_memberships WHERE oduid = :oduid")
    fun getMyGroups(oduid: String): Flow<List<GroupMembership>>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun joinGroup(membership: GroupMembership)
    
    @Query("DELETE FROM group_memberships WHERE groupId = :groupId AND oduid = :oduid")
    suspend fun leaveGroup(groupId: String, oduid: String)
    
    // Global Challenge işlemleri
    @Query("SELECT * FROM global_challenge_participation WHERE oduid = :oduid")
    fun getMyGlobalChallenges(oduid: String): Flow<List<GlobalChallengeParticipation>>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun joinGlobalChallenge(participation: GlobalChallengeParticipation)
    
    /**
     * Adds amount to the stored progress, and a negative amount lowers it; if the user never
     * joined, no row matches and nothing is stored.
     */
    @Query("UPDATE global_challenge_participation SET currentProgress = currentProgress + :amount WHERE challengeId = :challengeId AND oduid = :oduid")
    suspend fun updateGlobalChallengeProgress(challengeId: String, oduid: String, amount: Int)
    
    @Query("DELETE FROM global_challenge_participation WHERE challengeId = :challengeId AND oduid = :oduid")
    suspend fun leaveGlobalChallenge(challengeId: String, oduid: String)
}
