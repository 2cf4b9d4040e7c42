/*
 * Three difficulty levels, each pairing a Russian label with a display color value.
 */
package com.example.perfectbody.feature.technique.data

enum class Difficulty(val displayName: String, val color: Long) {
    BEGINNER("Новичок", 0xFF4CAF50),    // Green
    INTERMEDIATE("Средний", 0xFFFFC107), // Amber
    ADVANCED("Продвинутый", 0xFFFF5722)  // Deep Orange
}
