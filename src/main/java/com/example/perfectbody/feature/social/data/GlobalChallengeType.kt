/*
 * Kinds of global challenge; every challenge SocialRepository builds carries one.
 */
package com.example.perfectbody.feature.social.data

enum class GlobalChallengeType {
    STEPS_RACE,
    WORKOUT_MARATHON,
    XP_BATTLE,
    STREAK_CHAMPION,
    WEIGHT_LOSS,
    COMMUNITY_GOAL
}
