package com.example.perfectbody.feature.mealplan.domain

import com.example.perfectbody.feature.mealplan.data.MealPlanRepository
import com.example.perfectbody.feature.mealplan.data.RecipeEntity
import javax.inject.Inject

/**
 * Замена рецепта в плане.
 */
class ReplaceRecipeUseCase @Inject constructor(
    private val repository: MealPlanRepository
) {
    /**
     * Найти альтернативы для текущего рецепта
     * @param currentRecipeId текущий рецепт
     * @param excludeRecipeIds рецепты, которые исключаются из результата
     * @param maxResults максимум вариантов
     */
    suspend operator fun invoke(
        currentRecipeId: Long,
        excludeRecipeIds: List<Long> = emptyList(),
        maxResults: Int = 5
    ): List<RecipeEntity> {
        // An unknown recipe id yields an empty list rather than an error, so callers cannot tell
        // it apart from having no alternatives.
        val currentRecipe = repository.getRecipeById(currentRecipeId) ?: return emptyList()

        // Кандидаты берутся из той же категории
        val recipesByCategory = repository.getRecipesByCategorySync(currentRecipe.category)

        // Сортировка по близости калорийности к текущему рецепту
        val altered = recipesByCategory
            .filter { 
                // The current recipe is always dropped, so it is never offered as its own
                // replacement.
                it.id != currentRecipeId && 
                !excludeRecipeIds.contains(it.id)
            }
            .map { recipe -> recipe to kotlin.math.abs(recipe.calories - currentRecipe.calories) }
            .sortedBy { it.second }
            .take(maxResults)
            .map { it.first }

        return altered
    }

    /**
     * Найти лучшую альтернативу (автоматический выбор)
     */
    suspend fun findBestReplacement(
        currentRecipeId: Long,
        excludeRecipeIds: List<Long> = emptyList()
    ): RecipeEntity? {
        // With one result, this returns the closest candidate, or null when none remain.
        val alternatives = invoke(currentRecipeId, excludeRecipeIds, maxResults = 1)
        return alternatives.firstOrNull()
    }
}
