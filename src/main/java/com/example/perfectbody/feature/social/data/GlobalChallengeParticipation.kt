/*
 * Room row for one oduid's entry in one global challenge. The composite key on challengeId and
 * oduid allows at most one row per pair, and joinedDate and lastUpdated take the clock reading
 * when the object is built.
 */
package com.example.perfectbody.feature.social.data

import androidx.room.Entity
import java.time.LocalDate
import java.time.LocalDateTime

@Entity(tableName = "global_challenge_participation", primaryKeys = ["challengeId", "oduid"])
data class GlobalChallengeParticipation(
    val challengeId: String,
    val oduid: String,
    val joinedDate: LocalDate = LocalDate.now(),
    val currentProgress: Int = 0,
    val rank: Int = 0,
    val lastUpdated: LocalDateTime = LocalDateTime.now()
)
