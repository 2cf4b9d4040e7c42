package com.example.perfectbody.feature.mealplan.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate

/**
 * План питания на день
 */
@Entity(tableName = "meal_plans")
data class MealPlanEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val date: LocalDate,
    val targetCalories: Int,
    @ColumnInfo(name = "targetProtein") val targetProteins: Float,
    val targetFats: Float,
    val targetCarbs: Float,
    val isGenerated: Boolean = false,
    val createdAt: Long = System.currentTimeMillis()
)
