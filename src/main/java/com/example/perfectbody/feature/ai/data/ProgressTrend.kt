package com.example.perfectbody.feature.ai.data

/**
 * Ordered from fastest gain to decline, and compareTo follows this order.
 */
enum class ProgressTrend {
    ACCELERATING,   // Ускоряется
    STEADY,         // Стабильно
    SLOWING,        // Замедляется
    PLATEAU,        // Плато
    DECLINING       // Спад
}
