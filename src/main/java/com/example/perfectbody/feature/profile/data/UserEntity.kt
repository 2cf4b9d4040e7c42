/*
 * Defines the user profile row that body_measurements references by id, with a default display
 * name and id 0 letting Room assign the key.
 */
package com.example.perfectbody.feature.profile.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

@Entity(tableName = "user_profile")
data class UserEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String = "Пользователь",
    val gender: Gender,
    val heightCm: Int,
    val currentWeightKg: Float,
    val birthDate: LocalDate,
    val activityLevel: ActivityLevel,
    val goal: Goal
)
