/*
 * Serves recipes and dated meal plans to callers by passing most calls straight through to the two
 * DAOs, so their query and conflict behavior decides the results. Recipe methods go to recipeDao
 * and plan methods to mealPlanDao. The date-range helpers near the end build on
 * getPlanWithItemsByDate and deletePlanByDate, calling them once per calendar day. The repository
 * keeps no state of its own beyond the two DAO references.
 */
package com.example.perfectbody.feature.mealplan.data

import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Marked as a singleton so one instance, and its DAO pair, is shared wherever it is injected.
 */
@Singleton
class MealPlanRepository @Inject constructor(
    private val recipeDao: RecipeDao,
    private val mealPlanDao: MealPlanDao
) {

    // ============ 레시피 관련 ============

    fun getAllRecipes(): Flow<List<RecipeEntity>> = recipeDao.getAllRecipes()

    suspend fun getRecipeById(recipeId: Long): RecipeEntity? =
        recipeDao.getRecipeById(recipeId)

    fun getRecipeByIdFlow(recipeId: Long): Flow<RecipeEntity?> =
        recipeDao.getRecipeByIdFlow(recipeId)

    fun getRecipesByCategory(category: MealCategory): Flow<List<RecipeEntity>> =
        recipeDao.getRecipesByCategory(category)

    suspend fun getRecipesByCategorySync(category: MealCategory): List<RecipeEntity> =
        recipeDao.getRecipesByCategorySync(category)

    /**
     * Forwards both calorie bounds unchanged; how they bound the range is decided by the DAO
     * query.
     */
    suspend fun getRecipesByCalorieRange(
        category: MealCategory,
        minCalories: Int,
        maxCalories: Int
    ): List<RecipeEntity> =
        recipeDao.getRecipesByCalorieRange(category, minCalories, maxCalories)

    fun getFavoriteRecipes(): Flow<List<RecipeEntity>> =
        recipeDao.getFavoriteRecipes()

    fun searchRecipes(query: String): Flow<List<RecipeEntity>> =
        recipeDao.searchRecipes(query)

    suspend fun insertRecipe(recipe: RecipeEntity): Long =
        recipeDao.insertRecipe(recipe)

    suspend fun toggleFavorite(recipeId: Long, isFavorite: Boolean) =
        recipeDao.toggleFavorite(recipeId, isFavorite)

    /**
     * Removing a recipe also removes every plan item pointing at it, through the CASCADE foreign
     * key on meal_plan_items.recipeId.
     */
    suspend fun deleteRecipe(recipe: RecipeEntity) =
        recipeDao.deleteRecipe(recipe)

    suspend fun getRecipeCount(): Int =
        recipeDao.getRecipeCount()

    // ============ 식단 관련 ============

    suspend fun getPlanByDate(date: LocalDate): MealPlanEntity? =
        mealPlanDao.getPlanByDate(date)

    fun getPlanByDateFlow(date: LocalDate): Flow<MealPlanEntity?> =
        mealPlanDao.getPlanByDateFlow(date)

    suspend fun getPlanWithItems(planId: Long): MealPlanWithItems? =
        mealPlanDao.getPlanWithItems(planId)

    suspend fun getPlanWithItemsByDate(date: LocalDate): MealPlanWithItems? =
        mealPlanDao.getPlanWithItemsByDate(date)

    fun getPlanWithItemsByDateFlow(date: LocalDate): Flow<MealPlanWithItems?> =
        mealPlanDao.getPlanWithItemsByDateFlow(date)

    fun getPlansForPeriod(startDate: LocalDate, endDate: LocalDate): Flow<List<MealPlanEntity>> =
        mealPlanDao.getPlansForPeriod(startDate, endDate)

    /**
     * Returns the id the DAO reports, which callers need as mealPlanId before inserting that
     * plan's items.
     */
    suspend fun insertPlan(plan: MealPlanEntity): Long =
        mealPlanDao.insertPlan(plan)

    suspend fun insertPlanItems(items: List<MealPlanItemEntity>) =
        mealPlanDao.insertPlanItems(items)

    suspend fun insertPlanItem(item: MealPlanItemEntity): Long =
        mealPlanDao.insertPlanItem(item)

    /**
     * Items of the deleted plan go with it, via the CASCADE foreign key on meal_plan_items.planId.
     */
    suspend fun deletePlan(plan: MealPlanEntity) =
        mealPlanDao.deletePlan(plan)

    suspend fun deletePlanByDate(date: LocalDate) =
        mealPlanDao.deletePlanByDate(date)

    suspend fun deletePlanItem(item: MealPlanItemEntity) =
        mealPlanDao.deletePlanItem(item)

    suspend fun hasPlanForDate(date: LocalDate): Boolean =
        mealPlanDao.hasPlanForDate(date)

    /**
     * 주간 식단 조회 (7일치)
     */
    suspend fun getWeeklyPlansWithItems(startDate: LocalDate): List<MealPlanWithItems> {
        // Runs one query per day, so a week costs seven DAO calls.
        val result = mutableListOf<MealPlanWithItems>()
        for (i in 0 until 7) {
            val date = startDate.plusDays(i.toLong())
            val planWithItems = getPlanWithItemsByDate(date)
            // Days without a plan are skipped, so the list holds 0 to 7 entries in date order.
            planWithItems?.let { result.add(it) }
        }
        return result
    }

    /**
     * 날짜 범위 식단 일괄 삭제
     * @param startDate 시작 날짜 (포함)
     * @param endDate 종료 날짜 (포함)
     */
    suspend fun deletePlansForPeriod(startDate: LocalDate, endDate: LocalDate) {
        // Both ends are inclusive; if endDate is before startDate, the loop body never runs and
        // nothing is deleted.
        var date = startDate
        while (!date.isAfter(endDate)) {
            deletePlanByDate(date)
            date = date.plusDays(1)
        }
    }

    /**
     * 날짜 범위에서 사용된 레시피 목록 조회
     */
    suspend fun getRecipesFromPlans(startDate: LocalDate, endDate: LocalDate): List<RecipeEntity> {
        // A recipe is added once per item that uses it, so duplicates are kept; e.g. the same
        // recipe planned on two days appears twice.
        val result = mutableListOf<RecipeEntity>()
        var date = startDate
        while (!date.isAfter(endDate)) {
            val planWithItems = getPlanWithItemsByDate(date)
            planWithItems?.let { planItems ->
                planItems.items.forEach { item ->
                    item.recipe.let { recipe ->
                        result.add(recipe)
                    }
                }
            }
            date = date.plusDays(1)
        }
        return result
    }

    /**
     * 특정 기간 내 최근에 사용된 레시피 ID 목록 조회
     * (현재 날짜 + 최근 N일 내 사용된 레시피)
     */
    suspend fun getRecentlyUsedRecipeIds(daysBack: Int, currentDate: LocalDate): List<Long> {
        // With daysBack = 3, the query starts three days before currentDate; a negative daysBack
        // moves the start after currentDate.
        val startDate = currentDate.minusDays(daysBack.toLong())
        return mealPlanDao.getRecentlyUsedRecipeIds(startDate, currentDate)
    }
}
