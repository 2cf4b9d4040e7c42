/*
 * Three activity levels, each with a Russian display label, an emoji and a short Russian
 * description.
 */
package com.example.perfectbody.feature.periodization.data

enum class Lifestyle(val displayName: String, val emoji: String, val description: String) {
    SEDENTARY("Малоподвижный", "🪑", "Сидячая работа, мало движения в течение дня"),
    MODERATE("Умеренный", "🚶", "Средняя активность, периодические прогулки"),
    ACTIVE("Активный", "🏃", "Физически активная работа или много движения")
}
