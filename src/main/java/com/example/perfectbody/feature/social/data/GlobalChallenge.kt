package com.example.perfectbody.feature.social.data

import java.time.LocalDate

// Globalni challenge-ovi
data class GlobalChallenge(
    val id: String,
    val name: String,
    val description: String,
    val emoji: String,
    val type: GlobalChallengeType,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val participantsCount: Int = 0,
    val prizeXp: Int = 500,
    val prizeDescription: String = "",
    val isActive: Boolean = true,
    val targetValue: Int = 0,
    val currentLeaders: List<LeaderboardEntry> = emptyList()
)
