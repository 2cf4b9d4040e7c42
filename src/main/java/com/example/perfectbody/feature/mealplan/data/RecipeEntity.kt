package com.example.perfectbody.feature.mealplan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A recipe (table recipes, MIGRATION_7_8); ingredients hold a JSON list of Ingredient. */
@Entity(tableName = "recipes")
data class RecipeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val category: MealCategory,
    val description: String = "",
    val calories: Int,
    val protein: Float,
    val fats: Float,
    val carbs: Float,
    val cookingTime: Int,
    val difficulty: Difficulty,
    val servings: Int = 1,
    val ingredients: String,
    val instructions: String,
    val imageUrl: String? = null,
    val tags: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val isFavorite: Boolean = false
)
