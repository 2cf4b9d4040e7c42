/*
 * Holds one immutable snapshot of what the dashboard displays: nutrition, water, weight progress,
 * activity days, active challenges and reward messages.
 */
package com.example.perfectbody.feature.dashboard.ui

import com.example.perfectbody.feature.challenges.data.UserChallengeEntity
import java.time.LocalDate

/**
 * Every field has a default, so the no-argument constructor gives a complete starting state;
 * todayWorkout and xpRewardMessage start null, and current and start weight both start at 70f.
 */
data class DashboardUiState(
    val userName: String = "Пользователь",
    val streak: Int = 0,
    val dailyQuote: String = "Каждый день - это новая возможность стать лучше!",
    val todayWorkout: String? = null,
    val caloriesConsumed: Int = 0,
    val caloriesTarget: Int = 2000,
    val proteinConsumed: Float = 0f,
    val fatsConsumed: Float = 0f,
    val carbsConsumed: Float = 0f,
    val waterIntake: Int = 0,
    val waterTarget: Int = 2000,
    val currentWeight: Float = 70f,
    val targetWeight: Float = 65f,
    val startWeight: Float = 70f,
    val weeklyWeights: List<Float> = emptyList(),
    val activityDays: List<LocalDate> = emptyList(),
    val activeChallenges: List<UserChallengeEntity> = emptyList(),
    val xpRewardMessage: String? = null,
    val showAds: Boolean = true
)
