/*
 * Meal slots that a daily log entry can be filed under.
 */
package com.example.perfectbody.feature.nutrition.data

enum class MealType {
    BREAKFAST,
    LUNCH,
    DINNER,
    SNACK
}
