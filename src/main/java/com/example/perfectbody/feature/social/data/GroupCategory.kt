/*
 * Topic tags for fitness groups; each group SocialRepository lists sets one.
 */
package com.example.perfectbody.feature.social.data

enum class GroupCategory {
    WEIGHT_LOSS,
    MUSCLE_GAIN,
    RUNNING,
    YOGA,
    CROSSFIT,
    HOME_WORKOUT,
    BEGINNERS,
    ADVANCED
}
