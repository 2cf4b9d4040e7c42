package com.example.perfectbody.feature.social.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.util.UUID

/**
 * User profile for social features.
 */
@Entity(tableName = "user_profiles")
data class UserProfile(
    @PrimaryKey val oduid: String = UUID.randomUUID().toString(),
    val displayName: String,
    val avatarEmoji: String = "🐱",
    val bio: String = "",
    val level: Int = 1,
    val totalXp: Int = 0,
    val totalWorkouts: Int = 0,
    val currentStreak: Int = 0,
    val bestStreak: Int = 0,
    val joinDate: LocalDate = LocalDate.now(),
    val isPublic: Boolean = true,
    val lastActiveDate: LocalDate = LocalDate.now(),
    val weeklyXp: Int = 0,
    val monthlyXp: Int = 0,
    val weeklyWorkouts: Int = 0,
    val monthlyWorkouts: Int = 0
)
