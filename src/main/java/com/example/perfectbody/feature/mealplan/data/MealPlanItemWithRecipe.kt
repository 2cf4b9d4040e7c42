package com.example.perfectbody.feature.mealplan.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * 레시피 정보를 포함한 식단 항목
 */
data class MealPlanItemWithRecipe(
    @Embedded val item: MealPlanItemEntity,
    @Relation(
        parentColumn = "recipeId",
        entityColumn = "id"
    )
    val recipe: RecipeEntity
)
