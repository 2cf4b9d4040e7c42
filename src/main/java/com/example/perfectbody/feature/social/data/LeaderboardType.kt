/*
 * Statistics a leaderboard can rank by; each one maps to a single UserProfile counter.
 */
package com.example.perfectbody.feature.social.data

enum class LeaderboardType {
    WEEKLY_XP,
    MONTHLY_XP,
    ALL_TIME_XP,
    WEEKLY_WORKOUTS,
    CURRENT_STREAK,
    BEST_STREAK,
    LEVEL
}
