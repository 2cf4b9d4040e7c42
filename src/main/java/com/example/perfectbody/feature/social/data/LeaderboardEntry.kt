/*
 * One leaderboard row: value is the statistic the board type measures, and isCurrentUser flags the
 * viewer.
 */
package com.example.perfectbody.feature.social.data

data class LeaderboardEntry(
    val rank: Int,
    val oduid: String,
    val displayName: String,
    val avatarEmoji: String,
    val level: Int,
    val value: Int,
    val isCurrentUser: Boolean = false
)
