package com.example.perfectbody.feature.nutrition.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * ✅ Связь DailyLog + Product
 */
data class LogWithProduct(
    @Embedded val log: DailyLogEntity,
    @Relation(parentColumn = "productId", entityColumn = "id")
    val product: FoodProductEntity
)
