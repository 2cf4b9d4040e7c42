/*
 * Builds the fixed catalog of achievement rows that fill the Room table "achievements", as locked
 * AchievementEntity values. Each entry leaves unlockedDate and isUnlocked at their defaults, null
 * and false, so every template starts locked and unlocking means writing a changed copy with the
 * same id. The 21 ids are all distinct, which they must stay because id is the table's primary
 * key. The entries fall into eight category strings: workout, challenge, streak, nutrition, steps,
 * progress, social and calisthenics. Emoji values repeat across entries (🎯, 🏋️, 👑, 🔥), so an emoji
 * does not identify an achievement.
 */
package com.example.perfectbody.feature.challenges.data

/**
 * Шаблоны достижений
 */
object AchievementTemplates {
    
    /**
     * Returns a new list of new AchievementEntity instances on each call, so callers may hold or
     * copy the result without affecting later calls. The goals such as 10 workouts or 100 000
     * steps exist only as text in the id, name and description; no field stores a counter or a
     * target, so nothing in this list can check progress. XP does not always rise with list order:
     * cali_extreme gives 1500, which is less than the 2500 from cali_5 just before it. Summed over
     * all entries, the rewards come to 26150 XP. For example, the four workout entries give 100 +
     * 300 + 1000 + 2500 = 3900.
     */
    fun getAllAchievements() = listOf(
        // Тренировки
        AchievementEntity(
            id = "first_workout",
            name = "Первые шаги",
            description = "Выполни первую тренировку",
            emoji = "🎯",
            category = "workout",
            xpReward = 100
        ),
        AchievementEntity(
            id = "workout_10",
            name = "Начинающий атлет",
            description = "Выполни 10 тренировок",
            emoji = "🏋️",
            category = "workout",
            xpReward = 300
        ),
        AchievementEntity(
            id = "workout_50",
            name = "Опытный атлет",
            description = "Выполни 50 тренировок",
            emoji = "💪",
            category = "workout",
            xpReward = 1000
        ),
        AchievementEntity(
            id = "workout_100",
            name = "Железный человек",
            description = "Выполни 100 тренировок",
            emoji = "🦸",
            category = "workout",
            xpReward = 2500
        ),
        
        // Челленджи
        AchievementEntity(
            id = "first_challenge",
            name = "Принятый вызов",
            description = "Заверши свой первый челлендж",
            emoji = "🏆",
            category = "challenge",
            xpReward = 200
        ),
        AchievementEntity(
            id = "challenge_5",
            name = "Любитель вызовов",
            description = "Заверши 5 челленджей",
            emoji = "⭐",
            category = "challenge",
            xpReward = 500
        ),
        AchievementEntity(
            id = "challenge_10",
            name = "Мастер челленджей",
            description = "Заверши 10 челленджей",
            emoji = "🌟",
            category = "challenge",
            xpReward = 1500
        ),
        
        // Стрики
        AchievementEntity(
            id = "streak_7",
            name = "Неделя огня",
            description = "7 дней тренировок подряд",
            emoji = "🔥",
            category = "streak",
            xpReward = 400
        ),
        AchievementEntity(
            id = "streak_30",
            name = "Месяц силы",
            description = "30 дней тренировок подряд",
            emoji = "💎",
            category = "streak",
            xpReward = 2000
        ),
        AchievementEntity(
            id = "streak_100",
            name = "Легенда",
            description = "100 дней тренировок подряд",
            emoji = "👑",
            category = "streak",
            xpReward = 5000
        ),
        
        // Питание
        AchievementEntity(
            id = "track_food_7",
            name = "Контроль питания",
            description = "Отслеживай питание 7 дней подряд",
            emoji = "🍎",
            category = "nutrition",
            xpReward = 300
        ),
        AchievementEntity(
            id = "track_food_30",
            name = "Диетолог",
            description = "Отслеживай питание 30 дней подряд",
            emoji = "🥗",
            category = "nutrition",
            xpReward = 1000
        ),
        
        // Шаги
        AchievementEntity(
            id = "steps_100k",
            name = "100 000 шагов",
            description = "Пройди 100 000 шагов за всё время",
            emoji = "👟",
            category = "steps",
            xpReward = 500
        ),
        AchievementEntity(
            id = "steps_1m",
            name = "Миллионер шагов",
            description = "Пройди 1 000 000 шагов",
            emoji = "🚀",
            category = "steps",
            xpReward = 3000
        ),
        
        // Прогресс
        AchievementEntity(
            id = "weight_goal",
            name = "Цель достигнута",
            description = "Достигни целевого веса",
            emoji = "🎯",
            category = "progress",
            xpReward = 2000
        ),
        AchievementEntity(
            id = "photo_progress",
            name = "Фото-дневник",
            description = "Добавь 10 фото прогресса",
            emoji = "📸",
            category = "progress",
            xpReward = 400
        ),
        
        // Социальные
        AchievementEntity(
            id = "share_progress",
            name = "Вдохновляй других",
            description = "Поделись прогрессом",
            emoji = "📤",
            category = "social",
            xpReward = 150
        ),
        
        // === КАЛИСТЕНИЧЕСКИЕ ДОСТИЖЕНИЯ ===
        AchievementEntity(
            id = "cali_first",
            name = "Первый на турнике",
            description = "Заверши первый калистенический челлендж",
            emoji = "🏋️",
            category = "calisthenics",
            xpReward = 300
        ),
        AchievementEntity(
            id = "cali_3",
            name = "Калистеник",
            description = "Заверши 3 калистенических челленджа",
            emoji = "⚡",
            category = "calisthenics",
            xpReward = 1000
        ),
        AchievementEntity(
            id = "cali_5",
            name = "Король площадки",
            description = "Заверши 5 калистенических челленджей",
            emoji = "👑",
            category = "calisthenics",
            xpReward = 2500
        ),
        AchievementEntity(
            id = "cali_extreme",
            name = "Экстрим-атлет",
            description = "Заверши EXTREME калистенический челлендж",
            emoji = "🔥",
            category = "calisthenics",
            xpReward = 1500
        )
    )
}
