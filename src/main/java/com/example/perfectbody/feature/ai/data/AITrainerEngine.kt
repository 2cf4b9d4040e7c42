/*
 * Turns a list of workout session records into derived statistics, ranked advice cards and a plan
 * for today, and keeps no state between calls. analyzePatterns splits the sessions into completed
 * and skipped lists and passes each list to a private helper; the results go into one UserPatterns
 * snapshot stamped with the current time. generateInsights and generatePersonalizedPlan read that
 * snapshot, so callers normally run analyzePatterns first and pass its result in, together with
 * the raw sessions or today's mood and sleep. Several helpers measure windows back from
 * LocalDateTime.now(), so the same input can give different results on different days, and the
 * motivational text is chosen at random.
 */
package com.example.perfectbody.feature.ai.data

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.random.Random

/**
 * AI Тренер - анализирует паттерны и предсказывает оптимальные тренировки
 *
 * Это не настоящий ML (нет серверов), но алгоритмическая "интеллектуальность":
 * - Анализ паттернов пользователя
 * - Предсказание оптимального времени тренировки
 * - Выявление причин пропусков
 * - Мотивационные сообщения на основе данных
 */
object AITrainerEngine {

    /**
     * Анализирует все сессии пользователя и выносит паттерны
     */
    fun analyzePatterns(sessions: List<WorkoutSessionEntity>): UserPatterns {
        // An empty history gets fixed defaults rather than zeros, such as Monday, Wednesday and
        // Friday and 45 minutes, so a new user still gets a plan duration and preferred days.
        if (sessions.isEmpty()) {
            return createDefaultPatterns()
        }

        // Each list is filtered from its own flag. Consistency and completion rate below take the
        // full list, so both flags feed those two scores.
        val completedSessions = sessions.filter { it.wasCompleted }
        val skippedSessions = sessions.filter { it.wasSkipped }

        return UserPatterns(
            preferredDays = findPreferredDays(completedSessions),
            preferredWorkoutTime = findPreferredTime(completedSessions),
            averageWorkoutDuration = calculateAverageDuration(completedSessions),
            optimalRestBetweenWorkouts = calculateAverageRestDays(completedSessions),
            consistencyScore = calculateConsistencyScore(sessions),
            completionRate = calculateCompletionRate(sessions),
            skipReasons = analyzeSkipPatterns(skippedSessions),
            progressTrend = analyzeProgressTrend(completedSessions),
            plateauDetected = detectPlateau(completedSessions),
            overtrainingRisk = assessOvertrainingRisk(completedSessions),
            analysisDate = LocalDateTime.now()
        )
    }

    /**
     * Находит дни недели когда тренировки наиболее вероятны
     */
    private fun findPreferredDays(sessions: List<WorkoutSessionEntity>): List<DayOfWeek> {
        // Without this guard, averaging an empty map gives NaN and no day could pass the filter.
        if (sessions.isEmpty()) return emptyList()

        val dayCounts = sessions.groupBy { it.startTime.dayOfWeek }
            .mapValues { it.value.size }

        // The mean is taken over only the weekdays that occur, not over seven. For example, Monday
        // 4, Wednesday 2 and Saturday 3 give a mean of 3, so the result is Monday, then Saturday.
        val avgCount = dayCounts.values.average()

        return dayCounts
            .filter { it.value >= avgCount }
            .keys
            .toList()
            .sortedByDescending { dayCounts[it] ?: 0 }
    }

    /**
     * Находит предпочтительное время тренировок
     */
    private fun findPreferredTime(sessions: List<WorkoutSessionEntity>): LocalTime? {
        // With fewer than three completed sessions the time stays null, and generateInsights then
        // adds no BEST_TIME card.
        if (sessions.size < 3) return null // Недостаточно данных

        // Seconds are dropped, so each start time is a whole minute from 0 to 1439.
        val minutesOfDay = sessions.map { it.startTime.hour * 60 + it.startTime.minute }
        // Start times are averaged as minutes on a 24-hour circle, so 18:50 and 19:10 give 19:00
        // and 23:30 with 00:30 gives 00:00. The result is normalised to 0..1439 minutes, so
        // LocalTime.of cannot reject it.
        val angles = minutesOfDay.map { it * 2 * PI / 1440 }
        val meanAngle = atan2(angles.sumOf { sin(it) }, angles.sumOf { cos(it) })
        // atan2 returns an angle from -π to π, so an evening mean comes out negative. For example,
        // -π/2 becomes -360 minutes, and (-360 % 1440 + 1440) % 1440 = 1080, which is 18:00.
        val avgMinutes = ((meanAngle * 1440 / (2 * PI)).roundToInt() % 1440 + 1440) % 1440

        return LocalTime.of(avgMinutes / 60, avgMinutes % 60)
    }

    /**
     * Средняя длительность тренировок
     */
    private fun calculateAverageDuration(sessions: List<WorkoutSessionEntity>): Int {
        if (sessions.isEmpty()) return 0
        // The mean is truncated, not rounded. Durations of 30, 45 and 50 average 41.67 and give
        // 41.
        return sessions.map { it.durationMinutes }.average().toInt()
    }

    /**
     * Оптимальный отдых между тренировками
     */
    private fun calculateAverageRestDays(sessions: List<WorkoutSessionEntity>): Float {
        if (sessions.size < 2) return 0f

        // The dates are sorted before distinct, so the list is strictly ascending and every gap
        // below is at least one day.
        val sortedDates = sessions
            .sortedBy { it.startTime }
            .map { it.startTime.toLocalDate() }
            .distinct()

        // Several sessions that all fall on one date leave a single date, so no gap exists and the
        // result is 0.
        if (sortedDates.size < 2) return 0f

        // The gap in calendar days minus one is the number of rest days between workouts. Mon to
        // Wed gives 1 and consecutive days give 0. Several sessions on one date count as one date.
        val daysBetween = (1 until sortedDates.size).map { i ->
            ChronoUnit.DAYS.between(sortedDates[i - 1], sortedDates[i]) - 1
        }

        // For example, dates on Monday, Wednesday and Thursday give rest gaps of 1 and 0, so the
        // average is 0.5.
        return daysBetween.average().toFloat().coerceAtLeast(0f)
    }

    /**
     * Оценка постоянства (0-100)
     */
    private fun calculateConsistencyScore(sessions: List<WorkoutSessionEntity>): Float {
        if (sessions.isEmpty()) return 0f

        // Only sessions that start strictly after this moment minus 30 days count. Older history
        // leaves the score unaffected.
        val last30Days = sessions.filter {
            it.startTime.isAfter(LocalDateTime.now().minusDays(30))
        }

        if (last30Days.isEmpty()) return 0f

        // This counts completed sessions, not distinct dates, so two workouts on one day add 2.
        val workoutDays = last30Days.count { it.wasCompleted }

        // 20+ дней в месяц = 100%, 12+ = 70%, меньше = менее
        return when {
            // Worked values: 20 or more gives 100, 16 gives 70 + 4·30/8 = 85, 12 gives 70, and 6
            // gives 6·70/12 = 35.
            workoutDays >= 20 -> 100f
            workoutDays >= 12 -> 70f + (workoutDays - 12) * 30f / 8
            workoutDays > 0 -> workoutDays * 70f / 12
            else -> 0f
        }.coerceIn(0f, 100f)
    }

    /**
     * Процент завершенных тренировок
     */
    private fun calculateCompletionRate(sessions: List<WorkoutSessionEntity>): Float {
        if (sessions.isEmpty()) return 0f
        val completed = sessions.count { it.wasCompleted }
        // For example, 8 completed out of 10 sessions gives 80. Skipped sessions and sessions with
        // neither flag both count in the denominator.
        return (completed.toFloat() / sessions.size) * 100
    }

    /**
     * Паттерны пропусков
     */
    private fun analyzeSkipPatterns(skippedSessions: List<WorkoutSessionEntity>): List<SkipPattern> {
        if (skippedSessions.isEmpty()) return emptyList()

        // Days are visited from Monday to Sunday, and days with no skips are left out. Each
        // missProbability is that day's share of all skips, so the shares add up to 1. For
        // example, 3 of 4 skips on Monday gives 0.75.
        return DayOfWeek.values().mapNotNull { day ->
            val dayMisses = skippedSessions.filter { it.startTime.dayOfWeek == day }
            if (dayMisses.isNotEmpty()) {
                // commonReason is the most frequent non-null skipReason for that day, or null when
                // none was recorded. On a tie, maxByOrNull keeps the reason that appeared first.
                SkipPattern(
                    day = day,
                    missProbability = dayMisses.size.toFloat() / skippedSessions.size,
                    commonReason = dayMisses.mapNotNull { it.skipReason }
                        .groupBy { it }.maxByOrNull { it.value.size }?.key
                )
            } else null
        }
    }

    /**
     * Анализ тренда прогресса
     */
    private fun analyzeProgressTrend(sessions: List<WorkoutSessionEntity>): ProgressTrend {
        // The window compares the newest 10 sessions with the 10 before them. Between 5 and 10
        // sessions, the older window is empty, and the check below also returns STEADY, so a real
        // comparison needs at least 11.
        if (sessions.size < 5) return ProgressTrend.STEADY

        val recent = sessions.sortedByDescending { it.startTime }.take(10)
        val older = sessions.sortedByDescending { it.startTime }.drop(10).take(10)

        if (older.isEmpty()) return ProgressTrend.STEADY

        val recentAvgDuration = recent.map { it.durationMinutes }.average()
        val olderAvgDuration = older.map { it.durationMinutes }.average()

        val recentAvgReps = recent.map { it.totalReps }.average()
        val olderAvgReps = older.map { it.totalReps }.average()

        val durationImprovement = (recentAvgDuration - olderAvgDuration) / olderAvgDuration
        // When the older sessions average zero reps, volume change is treated as 0 to avoid
        // dividing by zero.
        val volumeImprovement = if (olderAvgReps > 0) {
            (recentAvgReps - olderAvgReps) / olderAvgReps
        } else {
            0.0
        }

        // Branch order decides overlapping cases. Duration +12% with reps −20% stops at STEADY, so
        // DECLINING is never reached. Duration −3% with reps −8% misses every branch and ends as
        // SLOWING.
        return when {
            durationImprovement > 0.1 && volumeImprovement > 0.1 -> ProgressTrend.ACCELERATING
            durationImprovement > 0.05 || volumeImprovement > 0.05 -> ProgressTrend.STEADY
            abs(durationImprovement) < 0.05 && abs(volumeImprovement) < 0.05 -> ProgressTrend.PLATEAU
            durationImprovement < -0.1 || volumeImprovement < -0.1 -> ProgressTrend.DECLINING
            else -> ProgressTrend.SLOWING
        }
    }

    /**
     * Обнаружение плато
     */
    private fun detectPlateau(sessions: List<WorkoutSessionEntity>): Boolean {
        // Ten completed sessions guarantee two full windows of five: the newest five against the
        // five before them.
        if (sessions.size < 10) return false

        val recent = sessions.sortedByDescending { it.startTime }.take(5)
        val older = sessions.sortedByDescending { it.startTime }.drop(5).take(5)

        if (older.isEmpty()) return false

        // Reps and minutes are added into one number, so a large rep count dominates the metric.
        val recentMetric = recent.map { it.totalReps + it.durationMinutes }.average()
        val olderMetric = older.map { it.totalReps + it.durationMinutes }.average()

        // The change is absolute and relative, so a small rise or a small fall both count. For
        // example, 100 against 101 gives about 0.0099, which is a plateau.
        val improvement = abs(recentMetric - olderMetric) / olderMetric
        return improvement < 0.02 // Менее 2% изменения = плато
    }

    /**
     * Оценка риска перетренированности
     */
    private fun assessOvertrainingRisk(sessions: List<WorkoutSessionEntity>): OvertrainingRisk {
        // The 7-day window includes skipped sessions, so the energy and mood counts below also
        // cover days that were not trained.
        val last7Days = sessions.filter {
            it.startTime.isAfter(LocalDateTime.now().minusDays(7))
        }

        val workoutsLast7Days = last7Days.count { it.wasCompleted }
        val avgRestDays = calculateAverageRestDays(last7Days.filter { it.wasCompleted })
        // Меньше двух тренировок - интервал отдыха не определён
        val hasRestData = workoutsLast7Days >= 2
        // lowEnergyDays and tiredDays count sessions, not calendar days.
        val lowEnergyDays = last7Days.count { it.energyLevel == EnergyLevel.LOW }
        val tiredDays = last7Days.count { it.userMood == UserMood.TIRED || it.userMood == UserMood.EXHAUSTED }

        return when {
            // The first matching branch wins. Completed sessions on three consecutive dates give 0
            // rest days and reach CRITICAL even with only three workouts. Two completed sessions
            // on the same date pass hasRestData, but their rest average is 0, so they also land in
            // CRITICAL.
            workoutsLast7Days >= 7 || (hasRestData && avgRestDays < 0.5) -> OvertrainingRisk.CRITICAL
            workoutsLast7Days >= 6 || lowEnergyDays >= 3 || tiredDays >= 3 -> OvertrainingRisk.HIGH
            workoutsLast7Days >= 5 || (hasRestData && avgRestDays < 1) -> OvertrainingRisk.MODERATE
            else -> OvertrainingRisk.LOW
        }
    }

    /**
     * Создать паттерны по умолчанию (нет данных)
     */
    private fun createDefaultPatterns(): UserPatterns {
        // These values are what analyzePatterns returns for an empty list. With a consistency
        // score of 0 and a LOW risk, generateInsights adds no consistency or recovery card.
        return UserPatterns(
            preferredDays = listOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY),
            preferredWorkoutTime = null, // нет сессий: время не известно, инсайт BEST_TIME не строится
            averageWorkoutDuration = 45,
            optimalRestBetweenWorkouts = 1.5f,
            consistencyScore = 0f,
            completionRate = 0f,
            skipReasons = emptyList(),
            progressTrend = ProgressTrend.STEADY,
            plateauDetected = false,
            overtrainingRisk = OvertrainingRisk.LOW,
            analysisDate = LocalDateTime.now()
        )
    }

    /**
     * Генерирует инсайты для пользователя
     */
    fun generateInsights(
        patterns: UserPatterns,
        sessions: List<WorkoutSessionEntity>
    ): List<WorkoutInsight> {
        // Cards are collected in a fixed order and then reordered by confidence before they are
        // returned.
        val insights = mutableListOf<WorkoutInsight>()

        // Лучшее время тренировки
        patterns.preferredWorkoutTime?.let { time ->
            insights.add(
                WorkoutInsight(
                    type = InsightType.BEST_TIME,
                    title = "Ваше оптимальное время",
                    message = "Вы наиболее продуктивны в тренировках около ${time.hour}:${String.format("%02d", time.minute)}",
                    emoji = "⏰",
                    actionSuggestion = "Планируйте важные тренировки на это время",
                    confidenceScore = if (sessions.size >= 10) 0.85f else 0.5f
                )
            )
        }

        // Постоянство
        if (patterns.consistencyScore >= 80) {
            // Given the consistency score's formula, 80 or more needs at least 15 completed
            // sessions in 30 days (15 gives 81.25, 14 gives 77.5). The 50 tier needs at least 9 (9
            // gives 52.5).
            insights.add(
                WorkoutInsight(
                    type = InsightType.CONSISTENCY,
                    title = "Отличная дисциплина! 🏆",
                    message = "Ваш показатель постоянства ${patterns.consistencyScore.toInt()}% - это уровень профессионала!",
                    emoji = "💪",
                    actionSuggestion = "Продолжайте в том же духе, вы на правильном пути",
                    confidenceScore = 0.95f
                )
            )
        } else if (patterns.consistencyScore >= 50) {
            insights.add(
                WorkoutInsight(
                    type = InsightType.CONSISTENCY,
                    title = "Хорошая стабильность",
                    message = "Показатель постоянства ${patterns.consistencyScore.toInt()}%. Есть куда расти!",
                    emoji = "📈",
                    actionSuggestion = "Попробуйте добавить ещё 1 тренировку в неделю",
                    confidenceScore = 0.8f
                )
            )
        } else if (patterns.consistencyScore > 0) {
            // A score of exactly 0 adds no consistency card at all.
            insights.add(
                WorkoutInsight(
                    type = InsightType.CONSISTENCY,
                    title = "Нужна регулярность",
                    message = "Показатель постоянства ${patterns.consistencyScore.toInt()}%. Регулярность - ключ к успеху!",
                    emoji = "🎯",
                    actionSuggestion = "Начните с 3 тренировок в неделю в одно и то же время",
                    confidenceScore = 0.9f
                )
            )
        }

        // Плато
        if (patterns.plateauDetected) {
            insights.add(
                WorkoutInsight(
                    type = InsightType.PLATEAU_WARNING,
                    title = "Обнаружено плато! ⚠️",
                    message = "Ваши показатели не растут последние несколько тренировок",
                    emoji = "📊",
                    actionSuggestion = "Попробуйте изменить программу тренировок или увеличить интенсивность",
                    confidenceScore = 0.75f
                )
            )
        }

        // Перетренированность
        when (patterns.overtrainingRisk) {
            // MODERATE and LOW risk add no recovery card.
            OvertrainingRisk.CRITICAL -> {
                insights.add(
                    WorkoutInsight(
                        type = InsightType.RECOVERY_NEED,
                        title = "СРОЧНО нужен отдых! 🛑",
                        message = "Вы тренируетесь слишком много без достаточного восстановления",
                        emoji = "😴",
                        actionSuggestion = "Сделайте 2-3 дня полного отдыха для восстановления мышц",
                        confidenceScore = 0.95f
                    )
                )
            }
            OvertrainingRisk.HIGH -> {
                insights.add(
                    WorkoutInsight(
                        type = InsightType.RECOVERY_NEED,
                        title = "Рекомендуется отдых",
                        message = "Высокий риск перетренированности. Ваше тело нуждается в восстановлении",
                        emoji = "⏸️",
                        actionSuggestion = "Сделайте лёгкую тренировку или день отдыха",
                        confidenceScore = 0.85f
                    )
                )
            }
            else -> {}
        }

        // Streak celebration
        val streakDays = countConsecutiveWorkoutDays(sessions)
        // The streak uses the raw session list, not the patterns snapshot. A run of five or more
        // days adds a recovery reminder as the action suggestion.
        if (streakDays >= 3) {
            insights.add(
                WorkoutInsight(
                    type = InsightType.STREAK_CELEBRATION,
                    title = "Серия $streakDays дней! 🔥",
                    message = "Вы тренировались $streakDays дней подряд - это впечатляет!",
                    emoji = "🔥",
                    actionSuggestion = if (streakDays >= 5) "Но не забывайте про восстановление!" else null,
                    confidenceScore = 1.0f
                )
            )
        }

        // Progress trend
        when (patterns.progressTrend) {
            // STEADY, PLATEAU and SLOWING add no progress card.
            ProgressTrend.ACCELERATING -> {
                insights.add(
                    WorkoutInsight(
                        type = InsightType.PROGRESS_SPEED,
                        title = "Отличный прогресс! 🚀",
                        message = "Ваши показатели растут быстрее обычного",
                        emoji = "📈",
                        actionSuggestion = "Продолжайте, вы на волне успеха!",
                        confidenceScore = 0.8f
                    )
                )
            }
            ProgressTrend.DECLINING -> {
                insights.add(
                    WorkoutInsight(
                        type = InsightType.PROGRESS_SPEED,
                        title = "Показатели снизились",
                        message = "Ваша эффективность немного упала",
                        emoji = "📉",
                        actionSuggestion = "Возможно, нужен отдых или пересмотр питания",
                        confidenceScore = 0.7f
                    )
                )
            }
            else -> {}
        }

        // sortedByDescending is stable, so cards with equal confidence keep the order in which
        // they were added.
        return insights.sortedByDescending { it.confidenceScore }
    }

    /**
     * Подсчитывает последовательные дни с тренировками
     */
    private fun countConsecutiveWorkoutDays(sessions: List<WorkoutSessionEntity>): Int {
        if (sessions.isEmpty()) return 0

        // Only completed sessions count. Dates are de-duplicated and sorted newest first, so
        // several workouts on one day count once.
        val workoutDates = sessions
            .filter { it.wasCompleted }
            .map { it.startTime.toLocalDate() }
            .distinct()
            .sortedDescending()

        if (workoutDates.isEmpty()) return 0

        // The streak starts at the most recent workout date, not at today, so a run that ended
        // weeks ago is still reported.
        var streak = 1
        var currentDate = workoutDates[0]

        for (i in 1 until workoutDates.size) {
            val daysBetween = ChronoUnit.DAYS.between(workoutDates[i], currentDate)
            if (daysBetween == 1L) {
                streak++
                currentDate = workoutDates[i]
            } else {
                // The first gap longer than one day ends the count. For example, dates on the
                // 10th, 9th, 8th and 6th give 3.
                break
            }
        }

        return streak
    }

    /**
     * Генерирует персонализированный план на сегодня
     */
    fun generatePersonalizedPlan(
        patterns: UserPatterns,
        lastSession: WorkoutSessionEntity?,
        userMood: UserMood = UserMood.NORMAL,
        sleepQuality: SleepQuality? = null
    ): PersonalizedWorkoutPlan {
        // The multiplier is scaled in turn by mood, then sleep, then overtraining risk, and is
        // clamped only at the end.
        var intensityMultiplier = 1.0f
        var duration = patterns.averageWorkoutDuration

        val suggestedExercises = mutableListOf<String>()
        val avoidExercises = mutableListOf<String>()
        var warmUp = "Стандартная разминка 5-10 минут"
        var coolDown: String? = null

        // Корректировка по настроению
        when (userMood) {
            UserMood.GREAT -> {
                intensityMultiplier *= 1.1f
                // Duration is truncated at each step. For example, 45 minutes × 1.1 = 49.5 gives
                // 49. Sleep and risk leave duration unchanged.
                duration = (duration * 1.1).toInt()
            }
            UserMood.TIRED -> {
                intensityMultiplier *= 0.8f
                duration = (duration * 0.8).toInt()
                warmUp = "Удлинённая разминка 10-15 минут, чтобы разогреть уставшие мышцы"
            }
            UserMood.EXHAUSTED -> {
                intensityMultiplier *= 0.6f
                duration = (duration * 0.6).toInt()
                suggestedExercises.add("Лёгкое кардио")
                suggestedExercises.add("Растяжка")
                avoidExercises.add("Тяжёлые веса")
                // coolDown is overwritten by any later sleep or risk branch that sets it, so the
                // last matching stage decides the recovery advice.
                coolDown = "Возможно, лучше сделать активное восстановление или вовсе отдохнуть"
            }
            else -> {}
        }

        // Корректировка по качеству сна
        when (sleepQuality) {
            // FAIR sleep only scales intensity. GOOD or null sleep changes nothing here.
            SleepQuality.POOR -> {
                intensityMultiplier *= 0.75f
                warmUp = "Более долгая разминка для компенсации недосыпа"
                coolDown = "После тренировки постарайтесь лечь спать пораньше"
            }
            SleepQuality.TERRIBLE -> {
                intensityMultiplier *= 0.6f
                suggestedExercises.add("Лёгкая активность")
                avoidExercises.add("Интенсивные упражнения")
                coolDown = "Рекомендуется отдых. Сон важнее одной тренировки!"
            }
            SleepQuality.FAIR -> {
                intensityMultiplier *= 0.9f
            }
            else -> {}
        }

        // Корректировка по риску перетренированности
        when (patterns.overtrainingRisk) {
            OvertrainingRisk.CRITICAL -> {
                intensityMultiplier *= 0.5f
                // CRITICAL clears earlier focus suggestions but keeps earlier avoid entries, so
                // the avoid list can hold items from all three stages.
                suggestedExercises.clear()
                suggestedExercises.add("Восстановительные упражнения")
                suggestedExercises.add("Растяжка")
                suggestedExercises.add("Йога")
                avoidExercises.add("Любые интенсивные нагрузки")
                coolDown = "Настоятельно рекомендуем день отдыха!"
            }
            OvertrainingRisk.HIGH -> {
                intensityMultiplier *= 0.7f
                suggestedExercises.add("Лёгкое кардио")
                avoidExercises.add("Максимальные веса")
            }
            OvertrainingRisk.MODERATE -> {
                intensityMultiplier *= 0.85f
            }
            else -> {}
        }

        // Мотивация
        val motivation = generateMotivation(patterns, userMood)

        // Clamping sets the limits. EXHAUSTED mood with TERRIBLE sleep and CRITICAL risk gives 0.6
        // × 0.6 × 0.5 = 0.18, which is raised to 0.5. An average duration of 0, as when no session
        // was completed, becomes 20 minutes.
        return PersonalizedWorkoutPlan(
            suggestedIntensity = intensityMultiplier.coerceIn(0.5f, 1.5f),
            suggestedDuration = duration.coerceIn(20, 90),
            warmupSuggestion = warmUp,
            focusAreas = suggestedExercises,
            avoidAreas = avoidExercises,
            motivationalMessage = motivation,
            recoveryAdvice = coolDown
        )
    }

    /**
     * Генерирует мотивационное сообщение
     */
    private fun generateMotivation(patterns: UserPatterns, mood: UserMood): String {
        // The first matching condition wins, so a tired user on a plateau gets plateau messages.
        // High consistency alone is enough unless the mood is EXHAUSTED, in which case the check
        // falls through to the later branches.
        return when {
            patterns.consistencyScore >= 80 && mood != UserMood.EXHAUSTED -> {
                listOf(
                    "Ты - машина! Продолжай в том же духе! 💪",
                    "Твоя дисциплина впечатляет! Сегодня станешь ещё сильнее!",
                    "Чемпионы не пропускают тренировки. Ты - чемпион! 🏆"
                ).random()
            }
            patterns.plateauDetected -> {
                listOf(
                    "Плато - это не конец, это новый вызов! Преодолей его!",
                    "Время выйти из зоны комфорта! Сделай что-то новое!",
                    "Каждый великий атлет проходил через плато. Это временно!"
                ).random()
            }
            mood == UserMood.TIRED -> {
                listOf(
                    "Усталость - это награда за вчерашнюю работу. Сегодня полегче!",
                    "Даже лёгкая тренировка лучше, чем никакой. Вперёд!",
                    "Отдых важен. Но немного движения взбодрит!"
                ).random()
            }
            mood == UserMood.EXHAUSTED -> {
                listOf(
                    "Иногда отдых - это тоже тренировка. Восстановись! 😴",
                    "Слушай своё тело. Сегодня - восстановление!",
                    "Завтра ты будешь сильнее. Отдохни сегодня!"
                ).random()
            }
            else -> {
                // Each branch picks uniformly from a non-empty list with the default Random, so
                // repeated calls with the same input can return different text.
                listOf(
                    "Каждая тренировка приближает тебя к цели!",
                    "Ты сильнее, чем думаешь! Докажи это сегодня!",
                    "Твоё будущее я будет благодарен за эту тренировку!",
                    "Отличный день для того, чтобы стать лучше!",
                    "Никаких оправданий - только результаты! 🔥"
                ).random()
            }
        }
    }
}
