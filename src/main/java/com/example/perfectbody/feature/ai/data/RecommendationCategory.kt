/*
 * Lists the six subject areas a recommendation can belong to.
 */
package com.example.perfectbody.feature.ai.data

enum class RecommendationCategory {
    WORKOUT,
    NUTRITION,
    RECOVERY,
    PROGRESS,
    MOTIVATION,
    HEALTH
}
