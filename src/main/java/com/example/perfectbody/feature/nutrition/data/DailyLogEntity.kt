/*
 * Room row recording how many grams of one product were eaten at a given meal on a given date.
 */
package com.example.perfectbody.feature.nutrition.data

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.time.LocalDate

@Entity(tableName = "daily_logs")
data class DailyLogEntity(

    @PrimaryKey(autoGenerate = true) val id: Long = 0,

    val date: LocalDate,
    val mealType: MealType,

    val productId: Long,

    /**
     * ✅ Количество продукта на данном приёме пищи
     */
    val amountGrams: Int
)
