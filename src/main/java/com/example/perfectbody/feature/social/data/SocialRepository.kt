/*
 * Keeps the social state of the local user. It takes a persistent oduid from DataStore, stores
 * profile, group and challenge rows through SocialDao, and builds challenge, group, leaderboard
 * and feed lists in memory. Every DAO write first calls getOrCreateOduid, so all rows share one
 * identifier across launches. XP gains go through the subscription multiplier and then the level
 * curve in calculateLevel, and leaderboards mix generated rows with the stored profile. The list
 * getters return cold flows that emit once, while getMyGroups and getMyGlobalChallenges keep
 * forwarding Room updates.
 */
package com.example.perfectbody.feature.social.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.feature.subscription.data.SubscriptionTier
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

// The one "social_prefs" DataStore, socialDataStore, is declared in FirebaseSocialRepository.kt.

/**
 * Репозиторий социальных функций
 */
@Singleton
class SocialRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val socialDao: SocialDao,
    private val subscriptionManager: SubscriptionManager
) {
    /**
     * KEY_MY_ODUID holds the identifier that every DAO call uses; KEY_DISPLAY_NAME mirrors the
     * last name saved through createOrUpdateProfile.
     */
    companion object {
        private val KEY_MY_ODUID = stringPreferencesKey("my_oduid")
        private val KEY_DISPLAY_NAME = stringPreferencesKey("display_name")
    }
    
    // ==================== Профиль ====================
    
    /**
     * Получает или создаёт oduid
     */
    suspend fun getOrCreateOduid(): String {
        // Fast path: an id that is already stored is returned without any write.
        val saved = context.socialDataStore.data.first()[KEY_MY_ODUID]
        if (saved != null) return saved
        
        val newId = UUID.randomUUID().toString()
        // storedId is a var because the edit lambda has to hand its choice back out.
        var storedId = newId
        // The key is checked again inside the edit transaction. If another caller stored an id
        // between the read above and this edit, that id wins and newId is discarded, so concurrent
        // first calls agree on one id.
        context.socialDataStore.edit { prefs ->
            storedId = prefs[KEY_MY_ODUID] ?: newId.also { prefs[KEY_MY_ODUID] = it }
        }
        // Returns the id as it stood when the edit committed, which is not necessarily newId.
        return storedId
    }
    
    /**
     * Профиль текущего пользователя
     */
    fun getMyProfile(): Flow<UserProfile?> {
        // Forwards whatever single row the DAO query yields, with no oduid filter, and emits again
        // when user_profiles changes.
        return socialDao.getMyProfile()
    }
    
    /**
     * Создаёт или обновляет профиль
     */
    suspend fun createOrUpdateProfile(
        displayName: String,
        avatarEmoji: String = "🐱",
        bio: String = "",
        isPublic: Boolean = true
    ) {
        val oduid = getOrCreateOduid()
        // A row under this install's oduid decides whether the profile is updated or created.
        val existing = socialDao.getProfile(oduid)
        
        // copy keeps every other field, such as totalXp and the streaks, from the stored row, and
        // replaces only the editable fields and lastActiveDate.
        val profile = if (existing != null) {
            existing.copy(
                displayName = displayName,
                avatarEmoji = avatarEmoji,
                bio = bio,
                isPublic = isPublic,
                lastActiveDate = LocalDate.now()
            )
        } else {
            // A new profile takes UserProfile's defaults for every field not passed here.
            UserProfile(
                oduid = oduid,
                displayName = displayName,
                avatarEmoji = avatarEmoji,
                bio = bio,
                isPublic = isPublic
            )
        }
        
        // REPLACE turns this into an overwrite when the oduid row exists. If this call throws, the
        // display name below is not written to DataStore.
        socialDao.upsertProfile(profile)
        
        // Сохраняем имя в DataStore
        context.socialDataStore.edit { prefs ->
            prefs[KEY_DISPLAY_NAME] = displayName
        }
    }
    
    /**
     * Начисляет XP профилю
     */
    suspend fun addXpToProfile(xp: Int) {
        val oduid = getOrCreateOduid()
        
        // Применяем множитель для Pro подписки
        val multiplier = getXpMultiplier()
        // The product is truncated toward zero: 15 XP at 1.5 gives 22.5, which is stored as 22; at
        // 1.0 it stays 15.
        val adjustedXp = (xp * multiplier).toInt()
        
        // The XP is added in SQL first, and the row is read back afterwards, so the level check
        // below sees the updated total.
        socialDao.addXp(oduid, adjustedXp)
        
        // Проверяем уровень
        val profile = socialDao.getProfile(oduid) ?: return
        // The level is computed from the stored totalXp after the addition; if there is no
        // profile, the method has already returned.
        val newLevel = calculateLevel(profile.totalXp)
        // The level is only ever raised here, so a lower computed value never overwrites the
        // stored one.
        if (newLevel > profile.level) {
            socialDao.updateLevel(oduid, newLevel)
        }
    }
    
    /**
     * Множитель XP на основе подписки
     */
    suspend fun getXpMultiplier(): Float {
        // PRO_ADVANCED and PRO_ULTIMATE get 1.5; every other tier gets 1.0.
        return when (subscriptionManager.getCurrentTierSync()) {
            SubscriptionTier.PRO_ADVANCED,
            SubscriptionTier.PRO_ULTIMATE -> 1.5f
            else -> 1.0f
        }
    }
    
    /**
     * Обновляет статистику тренировок
     */
    suspend fun incrementWorkouts() {
        val oduid = getOrCreateOduid()
        // Adds one to the total, weekly and monthly workout counts in a single statement.
        socialDao.incrementWorkouts(oduid)
    }
    
    /**
     * Обновляет streak
     */
    suspend fun updateStreak(streak: Int) {
        val oduid = getOrCreateOduid()
        // currentStreak is set to streak exactly as given; bestStreak rises only if streak is
        // higher.
        socialDao.updateStreak(oduid, streak)
    }
    
    // ==================== Глобальные Челленджи ====================
    
    /**
     * Активные глобальные челленджи
     */
    fun getActiveGlobalChallenges(): Flow<List<GlobalChallenge>> = flow {
        // Each collector gets one freshly built list, with dates relative to today, and then the
        // flow completes.
        emit(getMockGlobalChallenges())
    }
    
    /**
     * Присоединяется к глобальному челленджу
     */
    suspend fun joinGlobalChallenge(challengeId: String) {
        val oduid = getOrCreateOduid()
        // REPLACE on the challengeId–oduid key means joining again resets currentProgress to 0 and
        // joinedDate to today.
        socialDao.joinGlobalChallenge(
            GlobalChallengeParticipation(
                challengeId = challengeId,
                oduid = oduid
            )
        )
    }
    
    /**
     * Обновляет прогресс в глобальном челлендже
     */
    suspend fun updateGlobalChallengeProgress(challengeId: String, amount: Int) {
        val oduid = getOrCreateOduid()
        // Progress is incremented in SQL; without a prior join, no row matches and the amount is
        // dropped.
        socialDao.updateGlobalChallengeProgress(challengeId, oduid, amount)
    }
    
    /**
     * Покидает глобальный челлендж
     */
    suspend fun leaveGlobalChallenge(challengeId: String) {
        val oduid = getOrCreateOduid()
        // Deleting the row discards the progress; joining again starts from zero.
        socialDao.leaveGlobalChallenge(challengeId, oduid)
    }
    
    /**
     * Мои участия в глобальных челленджах
     */
    fun getMyGlobalChallenges(): Flow<List<GlobalChallengeParticipation>> = flow {
        // The oduid lookup runs when collection starts, and then every Room emission for that
        // oduid is forwarded.
        val oduid = getOrCreateOduid()
        socialDao.getMyGlobalChallenges(oduid).let { emitAll(it) }
    }
    
    /**
     * Пересылает все значения потока участий в коллектор
     */
    private suspend fun FlowCollector<List<GlobalChallengeParticipation>>.emitAll(
        flow: Flow<List<GlobalChallengeParticipation>>
    ) {
        // Room flows do not complete on their own, so this keeps forwarding until the collector is
        // cancelled.
        flow.collect { emit(it) }
    }
    
    // ==================== Лидерборды ====================
    
    /**
     * Получает лидерборд
     */
    fun getLeaderboard(type: LeaderboardType, limit: Int = 50): Flow<List<LeaderboardEntry>> = flow {
        // Моковые данные + реальный профиль пользователя
        val myProfile = socialDao.getMyProfile().first()
        val myOduid = myProfile?.oduid
        
        // The profile is read once with first(), so a board already emitted ignores later profile
        // changes; each new collection builds the list again, with fresh random values.
        val mockEntries = generateMockLeaderboard(type, limit, myProfile)
        emit(mockEntries)
    }
    
    // ==================== Группы ====================
    
    /**
     * Доступные группы
     */
    fun getAvailableGroups(): Flow<List<FitnessGroup>> = flow {
        // Emits the six-group list once per collection.
        emit(getMockGroups())
    }
    
    /**
     * Присоединяется к группе
     */
    suspend fun joinGroup(groupId: String) {
        val oduid = getOrCreateOduid()
        // REPLACE on the groupId–oduid key means joining again resets role to MEMBER and
        // joinedDate to today.
        socialDao.joinGroup(GroupMembership(groupId = groupId, oduid = oduid))
    }
    
    /**
     * Покидает группу
     */
    suspend fun leaveGroup(groupId: String) {
        val oduid = getOrCreateOduid()
        socialDao.leaveGroup(groupId, oduid)
    }
    
    /**
     * Мои группы
     */
    fun getMyGroups(): Flow<List<GroupMembership>> = flow {
        val oduid = getOrCreateOduid()
        // Like getMyGlobalChallenges, this resolves the oduid once and then forwards every Room
        // emission for it.
        socialDao.getMyGroups(oduid).let { emitAllGroups(it) }
    }
    
    /**
     * Пересылает все значения потока членств в группах в коллектор
     */
    private suspend fun FlowCollector<List<GroupMembership>>.emitAllGroups(
        flow: Flow<List<GroupMembership>>
    ) {
        // Keeps forwarding until the collector is cancelled, because Room flows don't complete.
        flow.collect { emit(it) }
    }
    
    // ==================== Feed ====================
    
    /**
     * Лента активностей
     */
    fun getFeed(limit: Int = 30): Flow<List<FeedActivity>> = flow {
        // A new list of limit entries is built for each collection, so the values differ between
        // collectors.
        emit(generateMockFeed(limit))
    }
    
    // ==================== Mock Data ====================
    
    private fun getMockGlobalChallenges(): List<GlobalChallenge> {
        // Windows are computed from today on every call. The steps race spans the current calendar
        // month, from day 1 to lengthOfMonth. The two weekly ones run Monday to Sunday of the
        // current week: on a Thursday (dayOfWeek 4), start is today minus 3 days and end is today
        // plus 3. The community goal runs from today to seven days ahead.
        val now = LocalDate.now()
        return listOf(
            GlobalChallenge(
                id = "february_steps_2026",
                name = "Февральский Забег",
                description = "Кто пройдёт больше шагов за февраль?",
                emoji = "🏃",
                type = GlobalChallengeType.STEPS_RACE,
                startDate = now.withDayOfMonth(1),
                endDate = now.withDayOfMonth(now.lengthOfMonth()),
                participantsCount = 1247,
                prizeXp = 2000,
                prizeDescription = "Топ-10 получат бейдж 'Чемпион Февраля'",
                targetValue = 300000
            ),
            GlobalChallenge(
                id = "workout_week_7",
                name = "Неделя Силы",
                description = "7 тренировок за 7 дней. Справишься?",
                emoji = "💪",
                type = GlobalChallengeType.WORKOUT_MARATHON,
                startDate = now.minusDays(now.dayOfWeek.value - 1L),
                endDate = now.plusDays(7 - now.dayOfWeek.value.toLong()),
                participantsCount = 856,
                prizeXp = 1000,
                prizeDescription = "Все участники получат 1000 XP",
                targetValue = 7
            ),
            GlobalChallenge(
                id = "xp_battle_weekly",
                name = "XP Битва",
                description = "Заработай максимум XP за неделю",
                emoji = "⭐",
                type = GlobalChallengeType.XP_BATTLE,
                startDate = now.minusDays(now.dayOfWeek.value - 1L),
                endDate = now.plusDays(7 - now.dayOfWeek.value.toLong()),
                participantsCount = 2341,
                prizeXp = 1500,
                prizeDescription = "Топ-100 получат бонусные XP"
            ),
            GlobalChallenge(
                id = "community_million",
                name = "Миллион Шагов Вместе",
                description = "Пройдём 1 000 000 шагов всем сообществом!",
                emoji = "🌍",
                type = GlobalChallengeType.COMMUNITY_GOAL,
                startDate = now,
                endDate = now.plusDays(7),
                participantsCount = 3502,
                prizeXp = 500,
                prizeDescription = "Все участники получат награду",
                targetValue = 1_000_000
            )
        )
    }
    
    private fun getMockGroups(): List<FitnessGroup> {
        // Six groups, covering every category except YOGA and ADVANCED, each with a fixed member
        // count.
        return listOf(
            FitnessGroup(
                id = "weight_loss_ru",
                name = "Похудение вместе",
                description = "Поддерживаем друг друга на пути к идеальной фигуре",
                emoji = "🏋️‍♀️",
                category = GroupCategory.WEIGHT_LOSS,
                membersCount = 1523
            ),
            FitnessGroup(
                id = "home_workout_club",
                name = "Домашние Тренировки",
                description = "Качаемся дома! Без тренажёрного зала",
                emoji = "🏠",
                category = GroupCategory.HOME_WORKOUT,
                membersCount = 2341
            ),
            FitnessGroup(
                id = "beginners_start",
                name = "Новички. Первые Шаги",
                description = "Группа для тех, кто только начинает свой путь",
                emoji = "🌱",
                category = GroupCategory.BEGINNERS,
                membersCount = 4521
            ),
            FitnessGroup(
                id = "muscle_builders",
                name = "Набор Массы",
                description = "Строим мышцы правильно",
                emoji = "💪",
                category = GroupCategory.MUSCLE_GAIN,
                membersCount = 1876
            ),
            FitnessGroup(
                id = "runners_club",
                name = "Клуб Бегунов",
                description = "Бегаем вместе! Марафоны и спринты",
                emoji = "🏃",
                category = GroupCategory.RUNNING,
                membersCount = 987
            ),
            FitnessGroup(
                id = "crossfit_warriors",
                name = "CrossFit Воины",
                description = "Функциональный тренинг высокой интенсивности",
                emoji = "⚡",
                category = GroupCategory.CROSSFIT,
                membersCount = 654
            )
        )
    }
    
    /**
     * Builds min(limit, 25) generated rows ranked 1..n. If a profile exists, it adds the user's
     * row, ranked by how many generated values beat the user's, then sorts by rank.
     */
    private fun generateMockLeaderboard(
        type: LeaderboardType,
        limit: Int,
        myProfile: UserProfile?
    ): List<LeaderboardEntry> {
        // Имена для моковых данных
        val names = listOf(
            "Александр", "Мария", "Дмитрий", "Екатерина", "Сергей",
            "Анна", "Артём", "Ольга", "Максим", "Елена",
            "Иван", "Наталья", "Андрей", "Татьяна", "Павел",
            "Юлия", "Николай", "Ксения", "Алексей", "Виктория",
            "FitMaster2026", "GymRat", "HealthyLife", "StrongBody", "FitnessQueen"
        )
        
        // Ten avatars, reused by index modulo 10.
        val avatars = listOf("🐱", "😼", "😺", "🐯", "🦁", "👸", "🤴", "👑", "💎", "♛")
        
        // Базовое значение для типа лидерборда
        val baseValue = when (type) {
            // Base value for rank 1 before the random offset. The when is exhaustive over
            // LeaderboardType, so a new type won't compile until it gets a value here.
            LeaderboardType.WEEKLY_XP -> 2000
            LeaderboardType.MONTHLY_XP -> 8000
            LeaderboardType.ALL_TIME_XP -> 50000
            LeaderboardType.WEEKLY_WORKOUTS -> 7
            LeaderboardType.CURRENT_STREAK -> 30
            LeaderboardType.BEST_STREAK -> 60
            LeaderboardType.LEVEL -> 20
        }
        
        val entries = mutableListOf<LeaderboardEntry>()
        
        // Генерируем записи для топа (не включая себя)
        for (i in 0 until minOf(limit, names.size)) {
            // Each rank loses 5% of baseValue and gains a random 0–100. For WEEKLY_XP at i=2,
            // 2000*0.9=1800 plus 0..100. With a small base the random part dominates:
            // WEEKLY_WORKOUTS gives 7..107 at rank 1, so values need not fall as rank rises. Past
            // i=20 the factor is negative, e.g. i=24 with base 2000 gives -400 plus 0..100.
            val value = (baseValue * (1 - i * 0.05)).toInt() + (0..100).random()
            // Ranks follow loop order, not value. Generated levels count down from 20 and stay at
            // 1 from i=19 onward.
            entries.add(
                LeaderboardEntry(
                    rank = i + 1,
                    oduid = "mock_$i",
                    displayName = names[i],
                    avatarEmoji = avatars[i % avatars.size],
                    level = (20 - i).coerceAtLeast(1),
                    value = value,
                    isCurrentUser = false
                )
            )
        }
        
        // Добавляем текущего пользователя
        if (myProfile != null) {
            // Picks the profile counter that matches the board type, case for case with baseValue.
            val myValue = when (type) {
                LeaderboardType.WEEKLY_XP -> myProfile.weeklyXp
                LeaderboardType.MONTHLY_XP -> myProfile.monthlyXp
                LeaderboardType.ALL_TIME_XP -> myProfile.totalXp
                LeaderboardType.WEEKLY_WORKOUTS -> myProfile.weeklyWorkouts
                LeaderboardType.CURRENT_STREAK -> myProfile.currentStreak
                LeaderboardType.BEST_STREAK -> myProfile.bestStreak
                LeaderboardType.LEVEL -> myProfile.level
            }
            
            // Находим место по значению
            val myRank = entries.count { it.value > myValue } + 1
            
            // Rank is one plus the number of generated rows with a strictly higher value. A value
            // of 1800 with three rows above it gets rank 4, the same as the generated row already
            // holding 4. The user's row is added without renumbering the others.
            entries.add(
                LeaderboardEntry(
                    rank = myRank,
                    oduid = myProfile.oduid,
                    displayName = myProfile.displayName,
                    avatarEmoji = myProfile.avatarEmoji,
                    level = myProfile.level,
                    value = myValue,
                    isCurrentUser = true
                )
            )
        }
        
        // sortedBy is stable, so on an equal rank the generated row stays ahead of the user's row,
        // which was added last.
        return entries.sortedBy { it.rank }
    }
    
    private fun generateMockFeed(limit: Int): List<FeedActivity> {
        // Users and avatars are paired by index, so each generated user always shows the same
        // avatar.
        val users = listOf("Александр", "Мария", "Дмитрий", "Екатерина", "Сергей")
        val avatars = listOf("🐱", "😼", "🦁", "👸", "🤴")
        
        val activities = mutableListOf<FeedActivity>()
        val now = java.time.LocalDateTime.now()
        
        // A limit of zero or less produces an empty list.
        for (i in 0 until limit) {
            // Entry i is placed 2i to 2i+3 hours back, so neighbouring entries can swap places
            // once sorted: i=1 may be 5 hours ago and i=2 only 4.
            val hoursAgo = i * 2 + (0..3).random()
            // The type is drawn uniformly from all ActivityType values.
            val type = ActivityType.values().random()
            // Users rotate in order, so activity_5 belongs to the same user as activity_0.
            val userIndex = i % users.size
            
            // The when is exhaustive, so a new ActivityType must get a title and description here.
            val (title, description) = when (type) {
                ActivityType.WORKOUT_COMPLETED -> 
                    "Завершил тренировку" to "Грудь и трицепс • 45 минут"
                ActivityType.CHALLENGE_COMPLETED -> 
                    "Завершил челлендж" to "30 дней планки 🎉"
                ActivityType.ACHIEVEMENT_UNLOCKED -> 
                    "Получил достижение" to "Железный человек 🦸"
                // The level shown is 10 to 20.
                ActivityType.LEVEL_UP -> 
                    "Новый уровень!" to "Уровень ${(0..10).random() + 10} достигнут"
                // The streak shown is a multiple of 7, from 7 to 35.
                ActivityType.STREAK_MILESTONE -> 
                    "Серия!" to "${(1..5).random() * 7} дней подряд 🔥"
                ActivityType.WEIGHT_GOAL -> 
                    "Цель достигнута!" to "-5 кг за месяц"
                ActivityType.JOINED_CHALLENGE -> 
                    "Принял вызов" to "Участвует в 'Февральский Забег'"
                ActivityType.PHOTO_SHARED -> 
                    "Поделился прогрессом" to "Смотрите мой результат!"
            }
            
            activities.add(
                FeedActivity(
                    id = "activity_$i",
                    oduid = "mock_$userIndex",
                    displayName = users[userIndex],
                    avatarEmoji = avatars[userIndex],
                    type = type,
                    title = title,
                    description = description,
                    timestamp = now.minusHours(hoursAgo.toLong()),
                    likesCount = (0..50).random()
                )
            )
        }
        
        // Newest first by timestamp, so the order can differ from the id order.
        return activities.sortedByDescending { it.timestamp }
    }
    
    /**
     * Each level costs 1.5 times the previous one, truncated: 500, 750, 1125, 1687. The cumulative
     * thresholds are 500 for level 2, 1250 for level 3, 2375 for level 4 and 4062 for level 5.
     * 1250 XP spends 500 and then 750, stops at level 3, and zero or negative XP stays at level 1.
     */
    private fun calculateLevel(totalXp: Int): Int {
        // Прогрессивная система уровней
        var level = 1
        var xpNeeded = 500
        var remainingXp = totalXp
        
        while (remainingXp >= xpNeeded) {
            remainingXp -= xpNeeded
            level++
            xpNeeded = (xpNeeded * 1.5).toInt()
        }
        
        return level
    }
}
