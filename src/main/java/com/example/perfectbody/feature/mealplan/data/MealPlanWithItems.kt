package com.example.perfectbody.feature.mealplan.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * 식단과 모든 항목을 포함하는 관계 클래스
 */
data class MealPlanWithItems(
    @Embedded val plan: MealPlanEntity,
    @Relation(
        entity = MealPlanItemEntity::class,
        parentColumn = "id",
        entityColumn = "planId"
    )
    val items: List<MealPlanItemWithRecipe>
)
