package com.example.perfectbody.feature.social.data

import kotlinx.coroutines.flow.Flow

/**
 * DAO erişim sınıfı.
 * 
 * Veritabanı işlemlerine erişim sağlar.
 */
interface SocialDao {
    
    // Profil işlemleri
    suspend fun getProfile(oduid: String): UserProfile?
    
    fun getMyProfile(): Flow<UserProfile?>
    
    /**
     * Every write here is suspend and needs a coroutine; only the Flow getters are plain
     * functions.
     */
    suspend fun upsertProfile(profile: UserProfile)
    
    suspend fun addXp(oduid: String, xp: Int)
    
    suspend fun updateLevel(oduid: String, level: Int)
    
    suspend fun incrementWorkouts(oduid: String)
    
    suspend fun updateStreak(oduid: String, streak: Int)
    
    suspend fun resetWeeklyStats()
    
    suspend fun resetMonthlyStats()
    
    // Grup işlemleri
    fun getMyGroups(oduid: String): Flow<List<GroupMembership>>
    
    /**
     * The default joinedDate is taken when the caller builds the membership, not when it is
     * stored.
     */
    suspend fun joinGroup(membership: GroupMembership)
    
    suspend fun leaveGroup(groupId: String, oduid: String)
    
    // Global Challenge işlemleri
    fun getMyGlobalChallenges(oduid: String): Flow<List<GlobalChallengeParticipation>>
    
    suspend fun joinGlobalChallenge(participation: GlobalChallengeParticipation)
    
    suspend fun updateGlobalChallengeProgress(challengeId: String, oduid: String, amount: Int)
    
    suspend fun leaveGlobalChallenge(challengeId: String, oduid: String)
}
