package com.example.perfectbody.feature.challenges.data

/**
 * Шаблон челленджа.
 * Каждый шаблон задаёт базовые параметры челленджа.
 */
data class ChallengeTemplate(
    val id: String,
    val name: String,
    val description: String,
    val emoji: String,
    val type: ChallengeType,
    val difficulty: ChallengeDifficulty,
    val durationDays: Int,
    val dailyTarget: Int,
    val totalTarget: Int = dailyTarget * durationDays,
    val xpReward: Int,
    val badgeId: String? = null,
    val notificationText: String? = null
)
