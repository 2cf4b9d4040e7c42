package com.example.perfectbody.feature.mealplan.domain

import com.example.perfectbody.feature.mealplan.data.MealPlanRepository
import com.example.perfectbody.feature.nutrition.data.DailyLogEntity
import com.example.perfectbody.feature.nutrition.data.FoodProductEntity
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.nutrition.data.NutritionDao
import java.time.LocalDate
import javax.inject.Inject

/**
 * Adds a recipe to today's food diary: the recipe becomes a food_products row (its portion's
 * values stored as the per-100 g values, reused when a product of that name exists) and 100 g of
 * it are logged to the given meal.
 */
class AddRecipeToDiaryUseCase @Inject constructor(
    private val mealPlanRepository: MealPlanRepository,
    private val nutritionDao: NutritionDao
) {
    suspend operator fun invoke(recipeId: Long, mealType: MealType): Result<Unit> = runCatching {
        val recipe = mealPlanRepository.getRecipeById(recipeId)
            ?: throw IllegalArgumentException("Рецепт не найден")
        val product = nutritionDao.getProductByName(recipe.name) ?: run {
            nutritionDao.insertProduct(
                FoodProductEntity(
                    name = recipe.name,
                    calories = recipe.calories,
                    proteins = recipe.protein,
                    fats = recipe.fats,
                    carbs = recipe.carbs
                )
            )
            nutritionDao.getProductByName(recipe.name)!!
        }
        nutritionDao.insertLog(
            DailyLogEntity(date = LocalDate.now(), mealType = mealType, productId = product.id, amountGrams = 100)
        )
    }
}
