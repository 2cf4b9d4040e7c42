/*
 * Keeps the app's social data in Cloud Firestore, keyed by a random per-install ID held in a
 * preferences DataStore, and signs in anonymously before the writes that call ensureAuthenticated.
 * Reads are callbackFlows that wrap snapshot listeners, map each snapshot through the
 * DocumentSnapshot converters near the end, and send an empty list or null when the listener
 * reports an error. Writes are suspend functions that await the Firestore task and turn Firestore
 * exceptions into false or a ProfileResult. Joins, leaves and profile deletion pair each
 * participation or membership document change with a counter increment on the challenge or group
 * in the same batch, so both land or neither does.
 */
package com.example.perfectbody.feature.social.data

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The preferencesDataStore delegate sits at top level so the whole process shares one DataStore
 * for this file name; opening a second instance on the same file is not allowed by DataStore.
 */
internal val Context.socialDataStore: DataStore<Preferences> by preferencesDataStore(name = "social_prefs")

/**
 * Repository for Firebase social features.
 * Handles user profiles, challenges, groups, and social feed.
 */
@Singleton
class FirebaseSocialRepository @Inject constructor(
    @ApplicationContext internal val context: Context
) {
    // Internal rather than private so the extension mappers and helpers declared elsewhere in the
    // package can reach the same Firestore instance.
    internal val firestore = Firebase.firestore
    // The auth state lives in the FirebaseAuth singleton, so a sign-in made through any other
    // reference is seen here too.
    private val auth = FirebaseAuth.getInstance()
    
    // Collection names are shared by readers and writers; renaming one changes where every method
    // reads and writes.
    companion object {
        private const val TAG = "FirebaseSocialRepo"
        private const val USERS = "users"
        private const val GLOBAL_CHALLENGES = "global_challenges"
        private const val CHALLENGE_PARTICIPATIONS = "challenge_participations"
        private const val GROUPS = "groups"
        private const val GROUP_MEMBERSHIPS = "group_memberships"
        private const val FEED = "feed"
        private const val LIKES = "likes"
        
        // Shared with setMyOduid so that the setter and this repository read and write the same
        // preference entry.
        internal val KEY_MY_ODUID = stringPreferencesKey("my_oduid")
    }
    
    // ========== ODUID ==========
    
    /**
     * Get or create the unique device ID for anonymous identification.
     */
    suspend fun getOrCreateOduid(): String {
        // Takes only the first emission of the DataStore flow, which is the stored value when the
        // call is made.
        val existing = context.socialDataStore.data.first()[KEY_MY_ODUID]
        if (existing != null) return existing
        
        // A fresh UUID is only a candidate; the edit below decides which ID wins.
        val newOduid = UUID.randomUUID().toString()
        // The edit block runs as one DataStore transaction and writes the candidate only if no ID
        // is stored yet, so two callers racing past the read above both end up returning the
        // single stored value; the Preferences returned by edit is read back for that reason.
        val storedOduid = context.socialDataStore.edit {
            if (it[KEY_MY_ODUID] == null) setMyOduid(it, newOduid)
        }[KEY_MY_ODUID] ?: newOduid
        Log.d(TAG, "Using ODUID: $storedOduid")
        return storedOduid
    }
    
    /**
     * Ensure user is authenticated anonymously with Firebase.
     */
    suspend fun ensureAuthenticated(): Boolean {
        // Returns true at once when a user, anonymous or not, is already signed in; otherwise it
        // waits for anonymous sign-in, and any failure gives false rather than an exception.
        return try {
            if (auth.currentUser != null) {
                true
            } else {
                auth.signInAnonymously().await()
                Log.d(TAG, "Anonymous auth successful: ${auth.currentUser?.uid}")
                true
            }
        } catch (e: Exception) {
            Log.e(TAG, "Anonymous auth failed", e)
            false
        }
    }
    
    // ========== USER PROFILE ==========
    
    /**
     * Get the current user's profile as a Flow.
     * Uses oduid as document ID for direct lookup.
     */
    fun getMyProfile(): Flow<UserProfile?> = callbackFlow {
        // The ID is resolved inside the flow, so collection suspends on DataStore before the
        // listener is attached.
        val oduid = getOrCreateOduid()
        
        // Listens to the single user document whose ID is the install ID, so no query is needed.
        val listener = firestore.collection(USERS)
            .document(oduid)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "Profile listen error", error)
                    // Errors and a missing document both emit null, so a collector cannot tell "no
                    // profile yet" from a failed read.
                    trySend(null)
                    return@addSnapshotListener
                }
                
                if (snapshot != null && snapshot.exists()) {
                    // toUserProfile can itself return null when the oduid field is missing or a
                    // field has the wrong type.
                    val profile = snapshot.toUserProfile()
                    trySend(profile)
                } else {
                    trySend(null)
                }
            }
        
        // awaitClose keeps the flow open until the collector cancels, then runs the remover built
        // around this listener registration.
        awaitClose(MyProfileRemover(listener))
    }
    
    /**
     * Create or update user profile.
     * Uses oduid as document ID so each device can only have one profile.
     * Checks for name uniqueness before saving.
     */
    suspend fun createOrUpdateProfile(
        displayName: String,
        avatarEmoji: String = "\uD83D\uDC31",
        bio: String = "",
        isPublic: Boolean = true
    ): ProfileResult {
        // Ensure user is authenticated before writing to Firestore
        if (!ensureAuthenticated()) {
            // Sign-in comes first so the reads and the write below run as an authenticated user.
            Log.e(TAG, "Failed to authenticate before creating profile")
            return ProfileResult.NotAuthenticated
        }
        
        // Steps run in a fixed order: read the existing document, check the name, then either
        // create or update, because the existence result picks which map and which write is used.
        val oduid = getOrCreateOduid()
        // Trimming happens before both the uniqueness query and the save, so " Max " and "Max" are
        // treated as the same name.
        val trimmedName = displayName.trim()
        val now = Date()
        
        // Check if profile already exists
        val existingDoc = try {
            // A failed read ends the call with an Error result before any name check or write
            // happens.
            firestore.collection(USERS)
                .document(oduid)
                .get()
                .await()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to check existing profile", e)
            return ProfileResult.Error("Ошибка проверки профиля")
        }
        
        // Check name uniqueness
        val nameExists = try {
            // Firestore equality is an exact match, so names differing only in letter case are not
            // seen as clashes.
            val query = firestore.collection(USERS)
                .whereEqualTo("displayName", trimmedName)
                .get()
                .await()
            
            // Name is taken if query finds documents that aren't current user's
            query.documents.any { it.id != oduid }
        } catch (e: Exception) {
            // A failed uniqueness query counts as "not taken", so saving continues.
            Log.e(TAG, "Failed to check name uniqueness", e)
            false
        }
        
        if (nameExists) {
            Log.w(TAG, "Display name '$trimmedName' is already taken")
            // Example: this device's ID is "a1", another document "b2" already has displayName
            // "Max", and the user asks for "Max" — the query finds "b2", whose ID differs from
            // "a1", so NameTaken is returned; a document found under "a1" alone would not block
            // the save.
            return ProfileResult.NameTaken
        }
        
        // Whether the document exists decides between a full set with zeroed counters and an
        // update that touches only the editable fields.
        val isNewProfile = !existingDoc.exists()
        
        // New profiles start at level 1 with every counter at zero and the same timestamp in the
        // date fields.
        val data = if (isNewProfile) {
            hashMapOf(
                "oduid" to oduid,
                "displayName" to trimmedName,
                "avatarEmoji" to avatarEmoji,
                "bio" to bio,
                "isPublic" to isPublic,
                "level" to 1,
                "totalXp" to 0,
                "weeklyXp" to 0,
                "monthlyXp" to 0,
                "totalWorkouts" to 0,
                "weeklyWorkouts" to 0,
                "monthlyWorkouts" to 0,
                "currentStreak" to 0,
                "bestStreak" to 0,
                "joinDate" to now,
                "lastActiveDate" to now,
                "createdAt" to now,
                "updatedAt" to now
            )
        } else {
            // The update map leaves out the counters, level and joinDate, so editing a profile
            // keeps its XP, workouts and streaks.
            hashMapOf(
                "displayName" to trimmedName,
                "avatarEmoji" to avatarEmoji,
                "bio" to bio,
                "isPublic" to isPublic,
                "lastActiveDate" to now,
                "updatedAt" to now
            )
        }
        
        return try {
            if (isNewProfile) {
                // set replaces the whole document; it is used only when the read above found none.
                firestore.collection(USERS)
                    .document(oduid)
                    .set(data)
                    .await()
            } else {
                // update requires the document to exist; if it was deleted between the read and
                // this call, the write throws and the Error branch is taken.
                firestore.collection(USERS)
                    .document(oduid)
                    .update(data as Map<String, Any>)
                    .await()
            }
            Log.d(TAG, "Profile ${if (isNewProfile) "created" else "updated"} for $oduid")
            ProfileResult.Success
        } catch (e: Exception) {
            Log.e(TAG, "Failed to create/update profile", e)
            ProfileResult.Error("Не удалось сохранить профиль")
        }
    }
    
    /**
     * Delete user profile and all associated data.
     * This is a full cleanup - profile, challenges, group memberships, posts.
     */
    suspend fun deleteProfile(): Boolean {
        // The ID is read before deletion and cleared from DataStore only after the commit, so a
        // failed commit leaves the same ID in place for a retry.
        val oduid = getOrCreateOduid()
        
        return try {
            // Use batch to delete all records atomically
            val batch = firestore.batch()
            
            // 1. Delete user profile
            batch.delete(firestore.collection(USERS).document(oduid))
            
            // 2. Delete challenge participations
            firestore.collection(CHALLENGE_PARTICIPATIONS)
                .whereEqualTo("oduid", oduid)
                .get()
                .await()
                .documents
                .forEach { doc ->
                    batch.delete(doc.reference)
                    // Each removed participation lowers its challenge's participantsCount by one
                    // in the same batch; a participation without a challengeId is deleted without
                    // touching any counter.
                    doc.getString("challengeId")?.let { challengeId ->
                        batch.update(firestore.collection(GLOBAL_CHALLENGES).document(challengeId), "participantsCount", FieldValue.increment(-1))
                    }
                }
            
            // 3. Delete group memberships
            firestore.collection(GROUP_MEMBERSHIPS)
                .whereEqualTo("oduid", oduid)
                .get()
                .await()
                .documents
                .forEach { doc ->
                    batch.delete(doc.reference)
                    // Same pairing for groups: every deleted membership with a groupId lowers that
                    // group's membersCount by one.
                    doc.getString("groupId")?.let { groupId ->
                        batch.update(firestore.collection(GROUPS).document(groupId), "membersCount", FieldValue.increment(-1))
                    }
                }
            
            // 4. Delete user's feed posts
            firestore.collection(FEED)
                .whereEqualTo("oduid", oduid)
                .get()
                .await()
                .documents
                .forEach { doc ->
                    batch.delete(doc.reference)
                }
            
            // Commit all deletions atomically
            batch.commit().await()
            
            // 5. Clear local ODUID preference
            context.socialDataStore.edit { prefs ->
                removeMyOduid(prefs)
            }
            
            // After the local ID is removed, the next getOrCreateOduid call creates a new ID, so
            // this install then starts as a new user.
            Log.d(TAG, "Profile deleted for $oduid")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to delete profile", e)
            false
        }
    }

    /**
     * Add XP to user's profile.
     */
    suspend fun addXpToProfile(xp: Int): Boolean {
        // No sign-in check is made here; the transaction runs under whatever auth state exists.
        val oduid = getOrCreateOduid()
        
        return try {
            // The transaction reads the current counters and writes the new ones together, and
            // Firestore reruns the block if the document changes in between, so concurrent XP
            // gains are not lost.
            firestore.runTransaction { transaction ->
                val docRef = firestore.collection(USERS).document(oduid)
                // Throwing inside the transaction block aborts it; await then throws and the call
                // returns false.
                val snapshot = transaction.get(docRef)
                
                if (!snapshot.exists()) {
                    // Profile doesn't exist, can't add XP
                    throw Exception("Profile does not exist")
                }
                
                // Missing counters count as zero; stored values come back as Long and are narrowed
                // to Int.
                val currentTotalXp = snapshot.getLong("totalXp")?.toInt() ?: 0
                val currentWeeklyXp = snapshot.getLong("weeklyXp")?.toInt() ?: 0
                val currentMonthlyXp = snapshot.getLong("monthlyXp")?.toInt() ?: 0
                
                // Weekly and monthly XP grow by the same amount, and the level is recomputed from
                // the new total rather than stored separately.
                val newTotalXp = currentTotalXp + xp
                val newLevel = calculateLevel(newTotalXp)
                
                transaction.update(docRef, mapOf(
                    "totalXp" to newTotalXp,
                    "weeklyXp" to currentWeeklyXp + xp,
                    "monthlyXp" to currentMonthlyXp + xp,
                    "level" to newLevel,
                    "lastActiveDate" to Date()
                ))
            }.await()
            
            Log.d(TAG, "Added $xp XP to profile")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to add XP", e)
            false
        }
    }
    
    /**
     * Increment workout count.
     */
    suspend fun incrementWorkouts(): Boolean {
        // FieldValue.increment changes the counters on the server, so no read is needed; update
        // fails when the profile document does not exist, giving false.
        val oduid = getOrCreateOduid()
        
        return try {
            firestore.collection(USERS)
                .document(oduid)
                .update(
                    mapOf(
                        "totalWorkouts" to FieldValue.increment(1),
                        "weeklyWorkouts" to FieldValue.increment(1),
                        "monthlyWorkouts" to FieldValue.increment(1),
                        "lastActiveDate" to Date()
                    )
                )
                .await()
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to increment workouts", e)
            false
        }
    }
    
    /**
     * Update current streak.
     */
    suspend fun updateStreak(streak: Int): Boolean {
        // A transaction is used because bestStreak depends on the stored value: with a stored best
        // of 10, a new streak of 4 writes current 4 and keeps best 10, while 12 writes 12 to both.
        val oduid = getOrCreateOduid()
        
        return try {
            firestore.runTransaction { transaction ->
                val docRef = firestore.collection(USERS).document(oduid)
                val snapshot = transaction.get(docRef)
                // When the document is missing, getLong yields null and best is taken as 0, but
                // the following update then fails because update needs an existing document.
                val bestStreak = snapshot.getLong("bestStreak")?.toInt() ?: 0
                
                transaction.update(docRef, mapOf(
                    "currentStreak" to streak,
                    "bestStreak" to maxOf(bestStreak, streak)
                ))
            }.await()
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to update streak", e)
            false
        }
    }
    
    // ========== GLOBAL CHALLENGES ==========
    
    /**
     * Get active global challenges.
     */
    fun getActiveGlobalChallenges(): Flow<List<GlobalChallenge>> = callbackFlow {
        // "Now" is captured once when collection starts, so the listener's filter does not move
        // forward while the flow stays open.
        val today = Date()
        
        // Firestore needs the first orderBy to be on the field with the inequality filter, which
        // is why ordering is by endDate; the soonest-ending challenge comes first.
        val listener = firestore.collection(GLOBAL_CHALLENGES)
            .whereGreaterThan("endDate", today)
            .orderBy("endDate", Query.Direction.ASCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "Challenges listen error", error)
                    trySend(emptyList())
                    return@addSnapshotListener
                }
                
                // Documents that fail to map, such as ones without a name, are dropped instead of
                // ending the list.
                val challenges = snapshot?.documents?.mapNotNull { doc ->
                    doc.toGlobalChallenge()
                } ?: emptyList()
                
                trySend(challenges)
            }
        
        awaitClose(ActiveGlobalChallengesRemover(listener))
    }
    
    /**
     * Join a global challenge.
     */
    suspend fun joinGlobalChallenge(challengeId: String): Boolean {
        // Ensure authenticated before writing
        if (!ensureAuthenticated()) {
            return false
        }
        
        val oduid = getOrCreateOduid()
        // The participation ID is built from the user and challenge, e.g. "a1" and "run" give
        // "a1_run", so leave and progress updates can address the same document without a query
        // and a user has at most one participation per challenge.
        val participationId = "${oduid}_$challengeId"
        
        val participation = hashMapOf(
            "challengeId" to challengeId,
            "oduid" to oduid,
            "joinedDate" to Date(),
            "currentProgress" to 0,
            "rank" to 0,
            "lastUpdated" to Date()
        )
        
        return try {
            // Use a batch to do both operations atomically
            val batch = firestore.batch()
            
            // Set the participation document
            val participationRef = firestore.collection(CHALLENGE_PARTICIPATIONS).document(participationId)
            // set overwrites any earlier participation with the same ID, resetting its progress to
            // zero.
            batch.set(participationRef, participation)
            
            // Update the challenge participants count
            val challengeRef = firestore.collection(GLOBAL_CHALLENGES).document(challengeId)
            // update fails when the challenge document does not exist, which also fails the whole
            // batch, so no participation is written for an unknown challenge.
            batch.update(challengeRef, "participantsCount", FieldValue.increment(1))
            
            batch.commit().await()
            
            Log.d(TAG, "Joined challenge $challengeId")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to join challenge", e)
            false
        }
    }
    
    /**
     * Leave a global challenge.
     */
    suspend fun leaveGlobalChallenge(challengeId: String): Boolean {
        // No sign-in check is made before leaving, unlike joining.
        val oduid = getOrCreateOduid()
        val participationId = "${oduid}_$challengeId"
        
        return try {
            // Use a batch to do both operations atomically
            val batch = firestore.batch()
            
            // Delete the participation document
            val participationRef = firestore.collection(CHALLENGE_PARTICIPATIONS).document(participationId)
            // Deleting a document that does not exist succeeds in Firestore, so the count
            // decrement below is applied even when the user had not joined.
            batch.delete(participationRef)
            
            // Update the challenge participants count
            val challengeRef = firestore.collection(GLOBAL_CHALLENGES).document(challengeId)
            batch.update(challengeRef, "participantsCount", FieldValue.increment(-1))
            
            batch.commit().await()
            
            Log.d(TAG, "Left challenge $challengeId")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to leave challenge", e)
            false
        }
    }
    
    /**
     * Update progress on a challenge.
     */
    suspend fun updateChallengeProgress(challengeId: String, amount: Int): Boolean {
        // The amount is added on the server with increment, so negative values lower progress; the
        // call fails when the participation document does not exist, that is, when the user has
        // not joined.
        val oduid = getOrCreateOduid()
        val participationId = "${oduid}_$challengeId"
        
        return try {
            firestore.collection(CHALLENGE_PARTICIPATIONS)
                .document(participationId)
                .update(
                    "currentProgress", FieldValue.increment(amount.toLong()),
                    "lastUpdated", Date()
                )
                .await()
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to update challenge progress", e)
            false
        }
    }
    
    /**
     * Get user's participating challenges.
     */
    fun getMyGlobalChallenges(): Flow<List<GlobalChallengeParticipation>> = callbackFlow {
        // Watches every participation belonging to this install, not the challenge documents
        // themselves.
        val oduid = getOrCreateOduid()
        
        val listener = firestore.collection(CHALLENGE_PARTICIPATIONS)
            .whereEqualTo("oduid", oduid)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "My challenges listen error", error)
                    trySend(emptyList())
                    return@addSnapshotListener
                }
                
                val participations = snapshot?.documents?.mapNotNull { doc ->
                    val challengeId = doc.getString("challengeId") ?: return@mapNotNull null
                    // This local oduid shadows the outer one and is read back from the document.
                    val oduid = doc.getString("oduid") ?: return@mapNotNull null
                    // Documents missing either ID are skipped; a missing joinedDate falls back to
                    // today and missing numbers to 0.
                    GlobalChallengeParticipation(
                        challengeId = challengeId,
                        oduid = oduid,
                        joinedDate = doc.getDate("joinedDate")?.toLocalDate() ?: LocalDate.now(),
                        currentProgress = doc.getLong("currentProgress")?.toInt() ?: 0,
                        rank = doc.getLong("rank")?.toInt() ?: 0
                    )
                } ?: emptyList()
                
                trySend(participations)
            }
        
        awaitClose(MyGlobalChallengesRemover(listener))
    }
    
    // ========== LEADERBOARD ==========
    
    /**
     * Get leaderboard by type.
     */
    fun getLeaderboard(type: LeaderboardType, limit: Int = 50): Flow<List<LeaderboardEntry>> = callbackFlow {
        // The current ID is needed only to flag the user's own row in the results.
        val oduid = getOrCreateOduid()
        
        // Each leaderboard type maps to one profile field; that field is used both to sort and as
        // the shown value.
        val orderField = when (type) {
            LeaderboardType.WEEKLY_XP -> "weeklyXp"
            LeaderboardType.MONTHLY_XP -> "monthlyXp"
            LeaderboardType.ALL_TIME_XP -> "totalXp"
            LeaderboardType.WEEKLY_WORKOUTS -> "weeklyWorkouts"
            LeaderboardType.CURRENT_STREAK -> "currentStreak"
            LeaderboardType.BEST_STREAK -> "bestStreak"
            LeaderboardType.LEVEL -> "level"
        }
        
        // Only public profiles are ranked; combining an equality filter on one field with ordering
        // on another needs a matching composite index in Firestore.
        val listener = firestore.collection(USERS)
            .whereEqualTo("isPublic", true)
            .orderBy(orderField, Query.Direction.DESCENDING)
            .limit(limit.toLong())
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "Leaderboard listen error", error)
                    trySend(emptyList())
                    return@addSnapshotListener
                }
                
                // Rank comes from the position in the sorted result, so tied values still get
                // distinct consecutive ranks: scores 900, 900 and 700 become ranks 1, 2 and 3.
                val entries = snapshot?.documents?.mapIndexed { index, doc ->
                    val entryOduid = doc.getString("oduid") ?: ""
                    LeaderboardEntry(
                        rank = index + 1,
                        oduid = entryOduid,
                        displayName = doc.getString("displayName") ?: "Аноним",
                        avatarEmoji = doc.getString("avatarEmoji") ?: "\uD83D\uDC31",
                        level = doc.getLong("level")?.toInt() ?: 1,
                        value = doc.getLong(orderField)?.toInt() ?: 0,
                        isCurrentUser = doc.getString("oduid") == oduid
                    )
                } ?: emptyList()
                
                trySend(entries)
            }
        
        awaitClose(LeaderboardRemover(listener))
    }
    
    // ========== GROUPS ==========
    
    /**
     * Get available groups.
     */
    fun getAvailableGroups(): Flow<List<FitnessGroup>> = callbackFlow {
        // Only groups with isPublic true are listed; no ordering is requested, so the order is
        // Firestore's default.
        val listener = firestore.collection(GROUPS)
            .whereEqualTo("isPublic", true)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "Groups listen error", error)
                    trySend(emptyList())
                    return@addSnapshotListener
                }
                
                val groups = snapshot?.documents?.mapNotNull { doc ->
                    doc.toFitnessGroup()
                } ?: emptyList()
                
                trySend(groups)
            }
        
        awaitClose(AvailableGroupsRemover(listener))
    }
    
    /**
     * Get a specific fitness group by ID.
     */
    fun getGroup(groupId: String): Flow<FitnessGroup?> = callbackFlow {
        // A deleted or missing group document maps to null through toFitnessGroup.
        val listener = firestore.collection(GROUPS)
            .document(groupId)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "Group listen error", error)
                    trySend(null)
                    return@addSnapshotListener
                }
                
                trySend(snapshot?.toFitnessGroup())
            }
        
        awaitClose(GroupRemover(listener))
    }

    /**
     * Join a group.
     */
    suspend fun joinGroup(groupId: String): Boolean {
        // Ensure authenticated before writing
        if (!ensureAuthenticated()) {
            // Joining returns false without writing when anonymous sign-in fails.
            return false
        }
        
        val oduid = getOrCreateOduid()
        // Same ID scheme as challenges: the user ID and group ID joined by "_", one membership per
        // user per group.
        val membershipId = "${oduid}_$groupId"
        
        val membership = hashMapOf(
            "groupId" to groupId,
            "oduid" to oduid,
            "joinedDate" to Date(),
            "role" to "MEMBER"
        )
        
        return try {
            // Use a batch to do both operations atomically
            val batch = firestore.batch()
            
            // Set the membership document
            val membershipRef = firestore.collection(GROUP_MEMBERSHIPS).document(membershipId)
            // set overwrites a previous membership with the same ID, so the role is reset to
            // MEMBER.
            batch.set(membershipRef, membership)
            
            // Update the group members count
            val groupRef = firestore.collection(GROUPS).document(groupId)
            // Fails the batch when the group document is missing, so no membership is written for
            // an unknown group.
            batch.update(groupRef, "membersCount", FieldValue.increment(1))
            
            batch.commit().await()
            
            Log.d(TAG, "Joined group $groupId")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to join group", e)
            false
        }
    }
    
    /**
     * Leave a group.
     */
    suspend fun leaveGroup(groupId: String): Boolean {
        // No sign-in check is made before leaving a group.
        val oduid = getOrCreateOduid()
        val membershipId = "${oduid}_$groupId"
        
        return try {
            // Use a batch to do both operations atomically
            val batch = firestore.batch()
            
            // Delete the membership document
            val membershipRef = firestore.collection(GROUP_MEMBERSHIPS).document(membershipId)
            // A delete of an absent membership still succeeds, so the decrement below runs
            // regardless.
            batch.delete(membershipRef)
            
            // Update the group members count
            val groupRef = firestore.collection(GROUPS).document(groupId)
            batch.update(groupRef, "membersCount", FieldValue.increment(-1))
            
            batch.commit().await()
            
            Log.d(TAG, "Left group $groupId")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to leave group", e)
            false
        }
    }
    
    /**
     * Get user's groups.
     */
    fun getMyGroups(): Flow<List<GroupMembership>> = callbackFlow {
        // Lists this user's membership documents; group details are loaded separately with
        // getGroup.
        val oduid = getOrCreateOduid()
        
        val listener = firestore.collection(GROUP_MEMBERSHIPS)
            .whereEqualTo("oduid", oduid)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "My groups listen error", error)
                    trySend(emptyList())
                    return@addSnapshotListener
                }
                
                // Memberships without groupId or oduid are skipped.
                val memberships = snapshot?.documents?.mapNotNull { doc ->
                    val groupId = doc.getString("groupId") ?: return@mapNotNull null
                    val oduid = doc.getString("oduid") ?: return@mapNotNull null
                    GroupMembership(
                        groupId = groupId,
                        oduid = oduid,
                        joinedDate = doc.getDate("joinedDate")?.toLocalDate() ?: LocalDate.now(),
                        role = try {
                            // A missing or unknown role string falls back to MEMBER instead of
                            // dropping the membership.
                            GroupRole.valueOf(doc.getString("role") ?: "MEMBER")
                        } catch (e: Exception) { GroupRole.MEMBER }
                    )
                } ?: emptyList()
                
                trySend(memberships)
            }
        
        awaitClose(MyGroupsRemover(listener))
    }
    
    // ========== SOCIAL FEED ==========
    
    /**
     * Get social feed (recent activities).
     */
    fun getFeed(limit: Int = 30): Flow<List<FeedActivity>> = callbackFlow {
        // The ID is passed into each mapping so every item knows whether this user liked it.
        val oduid = getOrCreateOduid()
        // Newest posts come first, cut to the given limit; the feed is global and not filtered by
        // user.
        val listener = firestore.collection(FEED)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .limit(limit.toLong())
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "Feed listen error", error)
                    trySend(emptyList())
                    return@addSnapshotListener
                }
                
                val activities = snapshot?.documents?.mapNotNull { doc ->
                    doc.toFeedActivity(oduid)
                } ?: emptyList()
                
                trySend(activities)
            }
        
        awaitClose(FeedRemover(listener))
    }
    
    /**
     * Post an activity to the feed.
     */
    suspend fun postActivity(
        type: ActivityType,
        title: String,
        description: String
    ): Boolean {
        // Ensure authenticated before writing
        if (!ensureAuthenticated()) {
            // Posting returns false without writing when sign-in fails.
            return false
        }
        
        val oduid = getOrCreateOduid()
        
        // Get current user's profile for display name
        val profile = try {
            // The author's name and avatar are copied into the post at posting time, so later
            // profile edits do not change existing posts.
            firestore.collection(USERS).document(oduid).get().await()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get profile for activity", e)
            return false
        }
        
        // The random ID is stored both as the document ID and in the id field, which
        // toFeedActivity reads first.
        val activityId = UUID.randomUUID().toString()
        val activity = hashMapOf(
            "id" to activityId,
            "oduid" to oduid,
            "displayName" to (profile.getString("displayName") ?: "Аноним"),
            "avatarEmoji" to (profile.getString("avatarEmoji") ?: "\uD83D\uDC31"),
            "type" to type.name,
            "title" to title,
            "description" to description,
            "timestamp" to Date(),
            "likesCount" to 0,
            "likedBy" to emptyList<String>()
        )
        
        return try {
            firestore.collection(FEED)
                .document(activityId)
                .set(activity)
                .await()
            Log.d(TAG, "Posted activity: $title")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to post activity", e)
            false
        }
    }
    
    /**
     * Like/unlike an activity.
     */
    suspend fun toggleLike(activityId: String): Boolean {
        val oduid = getOrCreateOduid()
        
        return try {
            // Reading likedBy and choosing between like and unlike inside one transaction keeps
            // likesCount equal to the list length when several users tap at once, because
            // Firestore retries the block on conflicts.
            firestore.runTransaction { transaction ->
                val docRef = firestore.collection(FEED).document(activityId)
                val snapshot = transaction.get(docRef)
                
                if (!snapshot.exists()) {
                    // A missing post aborts the transaction and the call returns false.
                    throw Exception("Activity not found")
                }
                
                // A missing or non-list likedBy field counts as no likes, so the first tap likes.
                val likedBy = (snapshot.get("likedBy") as? List<*>) ?: emptyList<Any>()
                
                if (likedBy.contains(oduid)) {
                    // Unlike
                    transaction.update(docRef, mapOf(
                        "likedBy" to FieldValue.arrayRemove(oduid),
                        "likesCount" to FieldValue.increment(-1)
                    ))
                } else {
                    // Like
                    transaction.update(docRef, mapOf(
                        "likedBy" to FieldValue.arrayUnion(oduid),
                        "likesCount" to FieldValue.increment(1)
                    ))
                }
            }.await()
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to toggle like", e)
            false
        }
    }
    
    /**
     * Check if current user liked an activity.
     */
    suspend fun isLikedByMe(activityId: String): Boolean {
        val oduid = getOrCreateOduid()
        
        return try {
            // A missing document yields no likedBy field, and any read error also yields false.
            val snapshot = firestore.collection(FEED).document(activityId).get().await()
            val likedBy = (snapshot.get("likedBy") as? List<*>) ?: emptyList<Any>()
            oduid in likedBy
        } catch (e: Exception) {
            false
        }
    }
    
    // ========== SEED DATA ==========
    
    /**
     * Seed initial challenges and groups.
     */
    suspend fun seedInitialData(): Boolean {
        // Make sure we're authenticated first
        if (!ensureAuthenticated()) {
            // Seeding writes collections, so it is skipped without sign-in.
            Log.e(TAG, "Cannot seed data - not authenticated")
            return false
        }
        
        return try {
            // Check if challenges exist
            val existingChallenges = firestore.collection(GLOBAL_CHALLENGES).limit(1).get().await()
            if (existingChallenges.isEmpty) {
                Log.d(TAG, "Seeding initial challenges...")
                seedChallenges()
            }
            
            // Check if groups exist
            val existingGroups = firestore.collection(GROUPS).limit(1).get().await()
            if (existingGroups.isEmpty) {
                Log.d(TAG, "Seeding initial groups...")
                seedGroups()
            }
            
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to seed data", e)
            false
        }
    }
    
    // Dates are computed from the device's current date and local zone: the first entry spans from
    // the first to the last day of the current month, the others start today and end 7 or 14 days
    // later.
    private suspend fun seedChallenges() {
        val today = LocalDate.now()
        
        val challenges = listOf(
            mapOf(
                "id" to "february_steps_2026",
                "name" to "Февральский Забег",
                "description" to "Кто пройдёт больше шагов за февраль?",
                "emoji" to "\uD83C\uDFC3",
                "type" to "STEPS_RACE",
                "startDate" to today.withDayOfMonth(1).toDate(),
                "endDate" to today.withDayOfMonth(today.lengthOfMonth()).toDate(),
                "participantsCount" to 0,
                "prizeXp" to 2000,
                "prizeDescription" to "Топ-10 получат бейдж 'Чемпион Февраля'",
                "targetValue" to 300000
            ),
            mapOf(
                "id" to "workout_week_7",
                "name" to "Неделя Силы",
                "description" to "7 тренировок за 7 дней. Справишься?",
                "emoji" to "\uD83D\uDCAA",
                "type" to "WORKOUT_MARATHON",
                "startDate" to today.toDate(),
                "endDate" to today.plusDays(7).toDate(),
                "participantsCount" to 0,
                "prizeXp" to 1000,
                "prizeDescription" to "Все участники получат 1000 XP",
                "targetValue" to 7
            ),
            mapOf(
                "id" to "xp_battle_weekly",
                "name" to "XP Битва",
                "description" to "Заработай максимум XP за неделю",
                "emoji" to "\u2B50",
                "type" to "XP_BATTLE",
                "startDate" to today.toDate(),
                "endDate" to today.plusDays(7).toDate(),
                "participantsCount" to 0,
                "prizeXp" to 1500,
                "prizeDescription" to "Топ-100 получат бонусные XP",
                "targetValue" to 0
            ),
            mapOf(
                "id" to "community_million",
                "name" to "Миллион Шагов Вместе",
                "description" to "Пройдём 1 000 000 шагов всем сообществом!",
                "emoji" to "\uD83C\uDF0D",
                "type" to "COMMUNITY_GOAL",
                "startDate" to today.toDate(),
                "endDate" to today.plusDays(14).toDate(),
                "participantsCount" to 0,
                "prizeXp" to 500,
                "prizeDescription" to "Все участники получат награду",
                "targetValue" to 1000000
            )
        )
        
        // All challenges are written in one batch, so either every seed document is created or
        // none is.
        val batch = firestore.batch()
        challenges.forEach { challenge ->
            val docRef = firestore.collection(GLOBAL_CHALLENGES).document(challenge["id"] as String)
            batch.set(docRef, challenge)
        }
        batch.commit().await()
    }
    
    // Groups are seeded public with zero members, so they appear in getAvailableGroups straight
    // away.
    private suspend fun seedGroups() {
        val groups = listOf(
            mapOf(
                "id" to "weight_loss_ru",
                "name" to "Похудение вместе",
                "description" to "Поддерживаем друг друга на пути к идеальной фигуре",
                "emoji" to "\uD83C\uDFCB\uFE0F\u200D\u2640\uFE0F",
                "category" to "WEIGHT_LOSS",
                "membersCount" to 0,
                "isPublic" to true,
                "createdDate" to Date()
            ),
            mapOf(
                "id" to "home_workout_club",
                "name" to "Домашние Тренировки",
                "description" to "Качаемся дома! Без тренажёрного зала",
                "emoji" to "\uD83C\uDFE0",
                "category" to "HOME_WORKOUT",
                "membersCount" to 0,
                "isPublic" to true,
                "createdDate" to Date()
            ),
            mapOf(
                "id" to "beginners_start",
                "name" to "Новички. Первые Шаги",
                "description" to "Группа для тех, кто только начинает свой путь",
                "emoji" to "\uD83C\uDF31",
                "category" to "BEGINNERS",
                "membersCount" to 0,
                "isPublic" to true,
                "createdDate" to Date()
            ),
            mapOf(
                "id" to "muscle_builders",
                "name" to "Набор Массы",
                "description" to "Строим мышцы правильно",
                "emoji" to "\uD83D\uDCAA",
                "category" to "MUSCLE_GAIN",
                "membersCount" to 0,
                "isPublic" to true,
                "createdDate" to Date()
            ),
            mapOf(
                "id" to "runners_club",
                "name" to "Клуб Бегунов",
                "description" to "Бегаем вместе! Марафоны и спринты",
                "emoji" to "\uD83C\uDFC3",
                "category" to "RUNNING",
                "membersCount" to 0,
                "isPublic" to true,
                "createdDate" to Date()
            ),
            mapOf(
                "id" to "crossfit_warriors",
                "name" to "CrossFit Воины",
                "description" to "Функциональный тренинг высокой интенсивности",
                "emoji" to "\u26A1",
                "category" to "CROSSFIT",
                "membersCount" to 0,
                "isPublic" to true,
                "createdDate" to Date()
            )
        )
        
        // One batch writes every group, keyed by its "id" entry, so a second run overwrites rather
        // than duplicates.
        val batch = firestore.batch()
        groups.forEach { group ->
            val docRef = firestore.collection(GROUPS).document(group["id"] as String)
            batch.set(docRef, group)
        }
        batch.commit().await()
    }
    
    // ========== HELPERS ==========
    
    private fun Date.toLocalDate(): LocalDate {
        // Conversion uses the device's default time zone, so the same stored instant can fall on a
        // different calendar day on devices in other zones.
        return this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    }
    
    private fun LocalDate.toDate(): Date {
        // Stores midnight at the start of the day in the device's zone; toLocalDate in the same
        // zone returns the original date.
        return Date.from(this.atStartOfDay(ZoneId.systemDefault()).toInstant())
    }
    
    // Used for feed timestamps, interpreted in the device's default zone.
    private fun Date.toLocalDateTime(): LocalDateTime {
        return this.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
    }
    
    // Returns null for a missing document, for a document without oduid, or when a field has the
    // wrong type and the typed getter throws; other missing fields get defaults.
    internal fun DocumentSnapshot.toUserProfile(): UserProfile? {
        if (!exists()) return null
        
        return try {
            UserProfile(
                oduid = getString("oduid") ?: return null,
                displayName = getString("displayName") ?: "Аноним",
                avatarEmoji = getString("avatarEmoji") ?: "\uD83D\uDC31",
                bio = getString("bio") ?: "",
                level = getLong("level")?.toInt() ?: 1,
                totalXp = getLong("totalXp")?.toInt() ?: 0,
                totalWorkouts = getLong("totalWorkouts")?.toInt() ?: 0,
                currentStreak = getLong("currentStreak")?.toInt() ?: 0,
                bestStreak = getLong("bestStreak")?.toInt() ?: 0,
                isPublic = getBoolean("isPublic") ?: true,
                weeklyXp = getLong("weeklyXp")?.toInt() ?: 0,
                monthlyXp = getLong("monthlyXp")?.toInt() ?: 0,
                weeklyWorkouts = getLong("weeklyWorkouts")?.toInt() ?: 0,
                monthlyWorkouts = getLong("monthlyWorkouts")?.toInt() ?: 0
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse UserProfile", e)
            null
        }
    }
    
    // Returns null when the name is missing or parsing throws; the id falls back to the document
    // ID and an unknown type to XP_BATTLE.
    private fun DocumentSnapshot.toGlobalChallenge(): GlobalChallenge? {
        if (!exists()) return null
        
        return try {
            GlobalChallenge(
                id = getString("id") ?: id,
                name = getString("name") ?: return null,
                description = getString("description") ?: "",
                emoji = getString("emoji") ?: "\uD83C\uDFC6",
                type = try {
                    GlobalChallengeType.valueOf(getString("type") ?: "XP_BATTLE")
                } catch (_: Exception) { GlobalChallengeType.XP_BATTLE },
                startDate = getDate("startDate")?.toLocalDate() ?: LocalDate.now(),
                endDate = getDate("endDate")?.toLocalDate() ?: LocalDate.now().plusDays(7),
                participantsCount = getLong("participantsCount")?.toInt() ?: 0,
                prizeXp = getLong("prizeXp")?.toInt() ?: 500,
                prizeDescription = getString("prizeDescription") ?: "",
                targetValue = getLong("targetValue")?.toInt() ?: 0
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse GlobalChallenge", e)
            null
        }
    }
    
    // A document without a name maps to null; an unknown category becomes BEGINNERS.
    private fun DocumentSnapshot.toFitnessGroup(): FitnessGroup? {
        if (!exists()) return null
        
        return try {
            FitnessGroup(
                id = getString("id") ?: id,
                name = getString("name") ?: return null,
                description = getString("description") ?: "",
                emoji = getString("emoji") ?: "\uD83D\uDC65",
                category = try {
                    GroupCategory.valueOf(getString("category") ?: "BEGINNERS")
                } catch (_: Exception) { GroupCategory.BEGINNERS },
                membersCount = getLong("membersCount")?.toInt() ?: 0,
                isPublic = getBoolean("isPublic") ?: true
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse FitnessGroup", e)
            null
        }
    }
    
    /**
     * Get profiles of a group's members.
     */
    fun getGroupMembers(groupId: String): Flow<List<UserProfile>> = callbackFlow {
        // Watches the memberships of one group; each change gives a new list of member IDs.
        val membersQuery = firestore.collection(GROUP_MEMBERSHIPS)
            .whereEqualTo("groupId", groupId)

        val listener = membersQuery.addSnapshotListener { memberSnapshot, error ->
            if (error != null) {
                Log.e(TAG, "Group members listen error", error)
                trySend(emptyList())
                return@addSnapshotListener
            }

            // Membership documents without an oduid are left out of the ID list.
            val memberIds = memberSnapshot?.documents?.mapNotNull { it.getString("oduid") } ?: emptyList()

            // An empty group emits an empty list at once rather than launching a load.
            if (memberIds.isEmpty()) {
                trySend(emptyList())
                return@addSnapshotListener
            }

            // Load each member's profile
            launch { loadGroupMembers(memberIds, this@callbackFlow) }
        }

        // Only the membership listener is removed when the flow closes; the launched loads run in
        // the flow's own scope.
        awaitClose(GroupMembersRemover(listener))
    }

    // Builds a group's feed in two stages: membership changes give the member IDs, and
    // loadGroupFeed is then launched with those IDs and this producer scope to send the posts.
    fun getGroupFeed(groupId: String): Flow<List<FeedActivity>> = callbackFlow {
        // First, get the members of the group
        val membersQuery = firestore.collection(GROUP_MEMBERSHIPS)
            .whereEqualTo("groupId", groupId)

        // A listener error or an empty group sends an empty list and launches nothing.
        val membersListener = membersQuery.addSnapshotListener { memberSnapshot, error ->
            if (error != null) {
                Log.e(TAG, "Group feed members listen error", error)
                trySend(emptyList())
                return@addSnapshotListener
            }

            val memberIds = memberSnapshot?.documents?.mapNotNull { it.getString("oduid") } ?: emptyList()

            if (memberIds.isEmpty()) {
                trySend(emptyList())
                return@addSnapshotListener
            }

            // Load the members' posts
            launch { loadGroupFeed(memberIds, this@callbackFlow) }
        }

        // Closing the flow removes only the membership listener.
        awaitClose(GroupFeedRemover(membersListener))
    }

    // The oduid argument is the viewer's ID, used only to compute isLikedByUser; the author's ID
    // comes from the document.
    internal fun DocumentSnapshot.toFeedActivity(oduid: String): FeedActivity? {
        if (!exists()) return null
        
        return try {
            FeedActivity(
                id = getString("id") ?: id,
                oduid = getString("oduid") ?: "",
                displayName = getString("displayName") ?: "Аноним",
                avatarEmoji = getString("avatarEmoji") ?: "\uD83D\uDC31",
                type = try {
                    // Missing or unknown types fall back to WORKOUT_COMPLETED so the post is still
                    // shown.
                    ActivityType.valueOf(getString("type") ?: "WORKOUT_COMPLETED")
                } catch (_: Exception) { ActivityType.WORKOUT_COMPLETED },
                title = getString("title") ?: "",
                description = getString("description") ?: "",
                timestamp = getDate("timestamp")?.toLocalDateTime() ?: LocalDateTime.now(),
                likesCount = getLong("likesCount")?.toInt() ?: 0,
                isLikedByUser = (get("likedBy") as? List<*>)?.contains(oduid) == true
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse FeedActivity", e)
            null
        }
    }
    
    /**
     * Calculate level from XP.
     */
    private fun calculateLevel(totalXp: Int): Int {
        // Each level costs 1.5 times the previous one, truncated: 500, 750, 1125, 1687. Example:
        // 1300 XP spends 500 (level 2, 800 left) and 750 (level 3, 50 left), then 50 < 1125 stops,
        // giving level 3.
        var remainingXp = totalXp
        var level = 1
        var xpNeeded = 500
        
        // Zero or negative XP never enters the loop, so the result is at least 1.
        while (remainingXp >= xpNeeded) {
            remainingXp -= xpNeeded
            level++
            xpNeeded = (xpNeeded * 1.5).toInt()
        }
        
        return level
    }
}
