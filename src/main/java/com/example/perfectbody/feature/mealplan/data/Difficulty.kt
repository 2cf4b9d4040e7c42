/*
 * Recipe difficulty levels; declaration order sets each constant's ordinal.
 */
package com.example.perfectbody.feature.mealplan.data

/**
 * Сложность рецепта
 */
enum class Difficulty {
    EASY, MEDIUM, HARD
}
