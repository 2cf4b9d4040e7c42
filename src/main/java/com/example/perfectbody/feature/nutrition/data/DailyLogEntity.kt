package com.example.perfectbody.feature.nutrition.data

import java.time.LocalDate

/**
 * One row per product eaten in a given meal on a given date.
 */
data class DailyLogEntity(

    val id: Long = 0,

    val date: LocalDate,
    val mealType: MealType,

    val productId: Long,

    /**
     * ✅ Количество продукта на данном приёме пищи
     */
    val amountGrams: Int
)
