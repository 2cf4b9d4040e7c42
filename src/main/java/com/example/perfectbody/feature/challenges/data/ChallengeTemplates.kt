/*
 * Holds the built-in challenge catalogue as one fixed in-memory list with three lookups over it.
 * Each entry carries an id, name, description, emoji, type, difficulty, duration in days, daily
 * target and XP reward. Each lookup scans the whole list on every call and returns entries in
 * catalogue order.
 */
package com.example.perfectbody.feature.challenges.data

/**
 * Встроенные шаблоны челленджей: по каждому типу из фильтров и каждой сложности.
 */
object ChallengeTemplates {

    /**
     * The unit of dailyTarget depends on the type: steps for STEPS, glasses for WATER, reps for
     * EXERCISE and CALISTHENICS, and 1 for WORKOUT and STREAK. There are 14 entries: four
     * CALISTHENICS and two of each other type; four each for EASY, MEDIUM and HARD, and two
     * EXTREME.
     */
    val allChallenges = listOf(
        ChallengeTemplate("steps_7k_week", "7 000 шагов в день", "Проходи 7 000 шагов каждый день в течение недели", "👟", ChallengeType.STEPS, ChallengeDifficulty.EASY, durationDays = 7, dailyTarget = 7000, xpReward = 100),
        ChallengeTemplate("steps_10k_month", "10 000 шагов", "Проходи 10 000 шагов каждый день целый месяц", "🚶", ChallengeType.STEPS, ChallengeDifficulty.HARD, durationDays = 30, dailyTarget = 10000, xpReward = 600),
        ChallengeTemplate("workout_week", "Тренировочная неделя", "Одна тренировка в день 7 дней подряд", "🏋️", ChallengeType.WORKOUT, ChallengeDifficulty.MEDIUM, durationDays = 7, dailyTarget = 1, xpReward = 250),
        ChallengeTemplate("workout_30_days", "30 дней тренировок", "Тренируйся каждый день 30 дней", "💪", ChallengeType.WORKOUT, ChallengeDifficulty.EXTREME, durationDays = 30, dailyTarget = 1, xpReward = 1500),
        ChallengeTemplate("water_2l_week", "2 литра воды", "Выпивай 8 стаканов воды в день неделю", "💧", ChallengeType.WATER, ChallengeDifficulty.EASY, durationDays = 7, dailyTarget = 8, xpReward = 100),
        ChallengeTemplate("water_month", "Водный месяц", "8 стаканов воды каждый день 30 дней", "🌊", ChallengeType.WATER, ChallengeDifficulty.MEDIUM, durationDays = 30, dailyTarget = 8, xpReward = 400),
        ChallengeTemplate("pushups_50", "50 отжиманий", "Делай 50 отжиманий в день 14 дней", "🤸", ChallengeType.EXERCISE, ChallengeDifficulty.MEDIUM, durationDays = 14, dailyTarget = 50, xpReward = 300),
        ChallengeTemplate("squats_100", "100 приседаний", "Делай 100 приседаний в день 30 дней", "🦵", ChallengeType.EXERCISE, ChallengeDifficulty.HARD, durationDays = 30, dailyTarget = 100, xpReward = 700),
        ChallengeTemplate("plank_streak", "Планка каждый день", "Стой в планке 1 минуту каждый день 10 дней", "⏱️", ChallengeType.STREAK, ChallengeDifficulty.EASY, durationDays = 10, dailyTarget = 1, xpReward = 150),
        ChallengeTemplate("streak_21", "21 день без пропусков", "Выполняй дневную цель 21 день подряд", "🔥", ChallengeType.STREAK, ChallengeDifficulty.HARD, durationDays = 21, dailyTarget = 1, xpReward = 800),
        ChallengeTemplate("cali_pullups_easy", "Первые подтягивания", "10 подтягиваний в день (можно с резинкой) 7 дней", "🧗", ChallengeType.CALISTHENICS, ChallengeDifficulty.EASY, durationDays = 7, dailyTarget = 10, xpReward = 200),
        ChallengeTemplate("cali_dips", "Брусья", "30 отжиманий на брусьях в день 14 дней", "🤸", ChallengeType.CALISTHENICS, ChallengeDifficulty.MEDIUM, durationDays = 14, dailyTarget = 30, xpReward = 400),
        ChallengeTemplate("cali_pullups_hard", "50 подтягиваний", "50 подтягиваний в день 21 день", "🏆", ChallengeType.CALISTHENICS, ChallengeDifficulty.HARD, durationDays = 21, dailyTarget = 50, xpReward = 900),
        ChallengeTemplate("cali_extreme_100", "Спартанец", "100 подтягиваний в день 30 дней", "⚡", ChallengeType.CALISTHENICS, ChallengeDifficulty.EXTREME, durationDays = 30, dailyTarget = 100, xpReward = 2000)
    )

    /**
     * find returns the first match, or null for an unknown id; the ids listed here are all
     * distinct.
     */
    fun getById(id: String): ChallengeTemplate? = allChallenges.find { it.id == id }

    /**
     * Keeps catalogue order; EXTREME returns two entries (workout_30_days and cali_extreme_100),
     * and each other difficulty returns four.
     */
    fun getByDifficulty(difficulty: ChallengeDifficulty): List<ChallengeTemplate> =
        allChallenges.filter { it.difficulty == difficulty }

    /**
     * A type with no entry gives an empty list rather than null.
     */
    fun getByType(type: ChallengeType): List<ChallengeTemplate> = allChallenges.filter { it.type == type }
}
