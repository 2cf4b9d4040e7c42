package com.example.perfectbody.feature.nutrition.data

/**
 * ✅ Связь DailyLog + Product
 */
data class LogWithProduct(
    val log: DailyLogEntity,

    val product: FoodProductEntity
)
