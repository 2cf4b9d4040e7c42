package com.example.perfectbody.feature.challenges.data

import java.time.LocalDate

/**
 * Сущность достижения
 */
data class AchievementEntity(
    val id: String,
    val name: String,
    val description: String,
    val emoji: String,
    val category: String, // workout, streak, challenge, nutrition, etc.
    val xpReward: Int,
    val unlockedDate: LocalDate? = null,
    val isUnlocked: Boolean = false
)
