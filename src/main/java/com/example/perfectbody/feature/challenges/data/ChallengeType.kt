/*
 * Defines the fixed set of challenge kinds as eight enum constants.
 */
package com.example.perfectbody.feature.challenges.data

/**
 * Types of available challenges.
 */
enum class ChallengeType {
    STEPS,
    WORKOUT,
    WATER,
    EXERCISE,
    STREAK,
    WEIGHT_LOSS,
    CALORIES,
    CALISTHENICS
}
