/*
 * Five sleep quality grades, declared from best to worst.
 */
package com.example.perfectbody.feature.ai.data

enum class SleepQuality {
    EXCELLENT,
    GOOD,
    FAIR,
    POOR,
    TERRIBLE
}
