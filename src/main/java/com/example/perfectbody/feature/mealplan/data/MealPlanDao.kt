/*
 * Room data access for daily meal plans and their items, where plans are found by date and items
 * belong to a plan through planId. Writes are suspend calls, while the Flow variants emit again
 * whenever the queried tables change. Relation queries run inside a transaction so that a plan and
 * its items are read together.
 */
package com.example.perfectbody.feature.mealplan.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * DAO для работы с планами питания
 */
@Dao
interface MealPlanDao {

    // =========== MEAL PLAN CRUD ===========

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlan(plan: MealPlanEntity): Long

    /**
     * Rows are matched by primary key, so an entity whose id was never stored (for example the
     * default 0) updates nothing.
     */
    @Update
    suspend fun updatePlan(plan: MealPlanEntity)

    @Delete
    suspend fun deletePlan(plan: MealPlanEntity)

    /**
     * Returns null when no plan has that date; if several rows share the date, only the first row
     * is returned.
     */
    @Query("SELECT * FROM meal_plans WHERE date = :date")
    suspend fun getPlanByDate(date: LocalDate): MealPlanEntity?

    @Query("SELECT * FROM meal_plans WHERE date = :date")
    fun getPlanByDateFlow(date: LocalDate): Flow<MealPlanEntity?>

    /**
     * Получить все планы за период
     */
    @Query("SELECT * FROM meal_plans WHERE date >= :startDate AND date <= :endDate ORDER BY date ASC")
    fun getPlansForPeriod(startDate: LocalDate, endDate: LocalDate): Flow<List<MealPlanEntity>>

    /**
     * Удалить все планы за дату
     */
    @Query("DELETE FROM meal_plans WHERE date = :date")
    suspend fun deletePlanByDate(date: LocalDate)

    // =========== MEAL PLAN ITEMS CRUD ===========

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlanItem(item: MealPlanItemEntity): Long

    /**
     * With REPLACE, an item whose primary key already exists is deleted and reinserted instead of
     * making the batch fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlanItems(items: List<MealPlanItemEntity>)

    @Delete
    suspend fun deletePlanItem(item: MealPlanItemEntity)

    /**
     * Removes every item of the given plan in one statement; an unknown planId deletes nothing.
     */
    @Query("DELETE FROM meal_plan_items WHERE planId = :planId")
    suspend fun deletePlanItems(planId: Long)

    /**
     * Items are grouped by mealType and then sorted by the order column, which needs backticks
     * because ORDER is an SQL keyword.
     */
    @Query("SELECT * FROM meal_plan_items WHERE planId = :planId ORDER BY mealType, `order`")
    suspend fun getPlanItems(planId: Long): List<MealPlanItemEntity>

    // =========== COMBINED QUERIES ===========

    /**
     * Получить план питания с полной информацией о рецептах
     */
    @Transaction
    @Query("SELECT * FROM meal_plans WHERE id = :planId")
    suspend fun getPlanWithItems(planId: Long): MealPlanWithItems?

    /**
     * Получить план за дату с рецептами
     */
    @Transaction
    @Query("SELECT * FROM meal_plans WHERE date = :date")
    suspend fun getPlanWithItemsByDate(date: LocalDate): MealPlanWithItems?

    @Transaction
    @Query("SELECT * FROM meal_plans WHERE date = :date")
    fun getPlanWithItemsByDateFlow(date: LocalDate): Flow<MealPlanWithItems?>

    /**
     * Проверить, есть ли план на дату
     */
    @Query("SELECT EXISTS(SELECT 1 FROM meal_plans WHERE date = :date)")
    suspend fun hasPlanForDate(date: LocalDate): Boolean

    /**
     * Получить список ID рецептов, использованных за период
     */
    @Query("""
        SELECT DISTINCT recipeId FROM meal_plan_items 
        WHERE planId IN (SELECT id FROM meal_plans WHERE date >= :startDate AND date <= :endDate)
    """)
    /**
     * Both date bounds are inclusive, and DISTINCT means a recipe used on three days of the range
     * is listed only once.
     */
    suspend fun getRecentlyUsedRecipeIds(startDate: LocalDate, endDate: LocalDate): List<Long>
}
