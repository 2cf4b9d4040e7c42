/*
 * Room access to the recipes table: the Flow queries emit again whenever the table changes, while
 * the suspend ones return a single snapshot.
 */
package com.example.perfectbody.feature.mealplan.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface RecipeDao {
    @Query("SELECT * FROM recipes ORDER BY name ASC")
    fun getAllRecipes(): Flow<List<RecipeEntity>>

    @Query("SELECT * FROM recipes WHERE id = :recipeId")
    suspend fun getRecipeById(recipeId: Long): RecipeEntity?

    @Query("SELECT * FROM recipes WHERE id = :recipeId")
    fun getRecipeByIdFlow(recipeId: Long): Flow<RecipeEntity?>

    @Query("SELECT * FROM recipes WHERE category = :category ORDER BY name ASC")
    fun getRecipesByCategory(category: MealCategory): Flow<List<RecipeEntity>>

    @Query("SELECT * FROM recipes WHERE category = :category ORDER BY name ASC")
    suspend fun getRecipesByCategorySync(category: MealCategory): List<RecipeEntity>

    /**
     * BETWEEN includes both bounds, so 300 to 500 matches recipes of exactly 300 or 500 kcal; the
     * result has no ORDER BY.
     */
    @Query("SELECT * FROM recipes WHERE category = :category AND calories BETWEEN :minCalories AND :maxCalories")
    suspend fun getRecipesByCalorieRange(category: MealCategory, minCalories: Int, maxCalories: Int): List<RecipeEntity>

    @Query("SELECT * FROM recipes WHERE isFavorite = 1 ORDER BY name ASC")
    fun getFavoriteRecipes(): Flow<List<RecipeEntity>>

    /**
     * An empty query turns into '%%' and matches every row; SQLite's LIKE ignores case only for
     * ASCII letters.
     */
    @Query("SELECT * FROM recipes WHERE name LIKE '%' || :query || '%' OR tags LIKE '%' || :query || '%' ORDER BY name ASC")
    fun searchRecipes(query: String): Flow<List<RecipeEntity>>

    /**
     * With REPLACE, an existing id overwrites its row; id 0 makes Room generate one, and the row
     * id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecipe(recipe: RecipeEntity): Long

    /**
     * Writes the given value rather than flipping it; an unknown id updates nothing.
     */
    @Query("UPDATE recipes SET isFavorite = :isFavorite WHERE id = :recipeId")
    suspend fun toggleFavorite(recipeId: Long, isFavorite: Boolean)

    @Delete
    suspend fun deleteRecipe(recipe: RecipeEntity)

    @Query("SELECT COUNT(*) FROM recipes")
    suspend fun getRecipeCount(): Int
}
