/*
 * Four recommendation priority levels, declared from LOW up to CRITICAL.
 */
package com.example.perfectbody.feature.ai.data

enum class RecommendationPriority {
    LOW,
    MEDIUM,
    HIGH,
    CRITICAL
}
