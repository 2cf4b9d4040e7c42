package com.example.perfectbody.feature.challenges.data

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDate

/**
 * Entity representing the active instance of a challenge for the user.
 */
@Entity(tableName = "user_challenges")
data class UserChallengeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,

    // Reference to the template this was created from
    val templateId: String,

    // Instance-specific information
    val name: String,
    val description: String,
    val emoji: String,

    // Type
    val type: String,
    val difficulty: String,

    // Period
    val startDate: LocalDate,
    val endDate: LocalDate,

    // Targets
    val dailyTarget: Int,
    val totalTarget: Int,

    // Current progress
    val currentProgress: Int = 0,
    val currentStreak: Int = 0,
    val bestStreak: Int = 0,

    // Status
    val isCompleted: Boolean = false,
    val isActive: Boolean = true,

    // Reward: XP points
    val xpReward: Int,

    // Completion date
    val completedDate: LocalDate? = null
)
