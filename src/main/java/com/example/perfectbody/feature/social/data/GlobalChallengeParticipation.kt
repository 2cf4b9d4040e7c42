package com.example.perfectbody.feature.social.data

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * joinedDate and lastUpdated defaults read the device clock when each instance is built.
 */
data class GlobalChallengeParticipation(
    val challengeId: String,
    val oduid: String,
    val joinedDate: LocalDate = LocalDate.now(),
    val currentProgress: Int = 0,
    val rank: Int = 0,
    val lastUpdated: LocalDateTime = LocalDateTime.now()
)
