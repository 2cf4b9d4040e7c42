/*
 * Room data access for two tables: the food_products catalog and the daily_logs diary. Queries
 * that return Flow emit again whenever their table changes. Suspend functions are one-shot reads
 * and writes that must run inside a coroutine. Diary queries marked @Transaction load each log
 * together with its related product.
 */
package com.example.perfectbody.feature.nutrition.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.time.LocalDate

import kotlinx.coroutines.flow.Flow

@Dao
interface NutritionDao {

    // === Продукты ===
    @Query("SELECT * FROM food_products WHERE name LIKE '%' || :query || '%' LIMIT 50")
    fun searchProducts(query: String): Flow<List<FoodProductEntity>>

    /**
     * Unlike the search above, returns every product with no row limit, sorted by name.
     */
    @Query("SELECT * FROM food_products ORDER BY name ASC")
    fun getAllProducts(): Flow<List<FoodProductEntity>>

    /**
     * IGNORE keeps any existing row with the same key and skips this one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertProduct(product: FoodProductEntity)

    /**
     * Same IGNORE rule applied to each item: rows whose key already exists are skipped, and the
     * rest are inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertProducts(products: List<FoodProductEntity>)

    /**
     * Exact match, unlike the LIKE search. Returns null when no row matches, and only one row when
     * several share the name.
     */
    @Query("SELECT * FROM food_products WHERE name = :name LIMIT 1")
    suspend fun getProductByName(name: String): FoodProductEntity?

    @Query("SELECT COUNT(*) FROM food_products")
    suspend fun getProductCount(): Int

    // === Дневник ===
    @Query("SELECT * FROM daily_logs WHERE date = :date ORDER BY mealType ASC")
    fun getLogsForDate(date: LocalDate): Flow<List<DailyLogEntity>>

    @Transaction
    @Query("SELECT * FROM daily_logs WHERE date = :date ORDER BY mealType ASC")
    fun getLogsWithProductsForDate(date: LocalDate): Flow<List<LogWithProduct>>

    /**
     * BETWEEN includes both ends, so a range from the 1st to the 7th returns all seven days. The
     * newest day comes first, with logs ordered by mealType within each day.
     */
    @Transaction
    @Query("SELECT * FROM daily_logs WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC, mealType ASC")
    fun getLogsWithProductsForPeriod(startDate: LocalDate, endDate: LocalDate): Flow<List<LogWithProduct>>

    /**
     * Each date that has at least one log appears once, newest first. The list is empty when
     * nothing is logged in the range.
     */
    @Query("SELECT DISTINCT date FROM daily_logs WHERE date BETWEEN :startDate AND :endDate ORDER BY date DESC")
    fun getTrackedDates(startDate: LocalDate, endDate: LocalDate): Flow<List<LocalDate>>

    /**
     * REPLACE deletes any row with the same primary key before writing, so inserting an existing
     * log overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(log: DailyLogEntity)

    // Удаление одной записи по ID
    @Query("DELETE FROM daily_logs WHERE id = :logId")
    suspend fun deleteLog(logId: Long)

    // Удаление всех записей приёма пищи за дату
    @Query("DELETE FROM daily_logs WHERE date = :date AND mealType = :mealType")
    suspend fun clearMealLogs(date: LocalDate, mealType: MealType)

}
