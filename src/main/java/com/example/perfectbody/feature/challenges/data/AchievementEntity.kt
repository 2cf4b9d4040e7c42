package com.example.perfectbody.feature.challenges.data

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDate

/**
 * Сущность достижения
 */
@Entity(tableName = "achievements")
data class AchievementEntity(
    @PrimaryKey val id: String,
    val name: String,
    val description: String,
    val emoji: String,
    val category: String, // workout, streak, challenge, nutrition, etc.
    val xpReward: Int,
    val unlockedDate: LocalDate? = null,
    val isUnlocked: Boolean = false
)
