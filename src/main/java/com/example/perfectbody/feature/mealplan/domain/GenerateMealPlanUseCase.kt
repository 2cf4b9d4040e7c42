/*
 * Builds and stores one day's meal plan from the user profile. It computes calorie and macro
 * targets, splits the calories across meals by the chosen distribution, and picks a recipe for
 * each meal from the repository inside a calorie window. It then writes a plan row with its
 * ordered items and reads the full plan back. generateDailyPlan excludes recipes the repository
 * reports as used in the last seven days. generateWeeklyPlan runs seven consecutive dates through
 * a variant that replaces any existing plan for each date and carries a growing set of used recipe
 * ids forward, so recipes do not repeat within the week. Both public generators report errors as
 * Result failures instead of throwing.
 */
package com.example.perfectbody.feature.mealplan.domain

import android.util.Log
import com.example.perfectbody.feature.mealplan.data.MealCategory
import com.example.perfectbody.feature.mealplan.data.MealPlanEntity
import com.example.perfectbody.feature.mealplan.data.MealPlanItemEntity
import com.example.perfectbody.feature.mealplan.data.MealPlanRepository
import com.example.perfectbody.feature.mealplan.data.MealPlanWithItems
import com.example.perfectbody.feature.mealplan.data.RecipeEntity
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserDao
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import java.time.LocalDate
import javax.inject.Inject

/**
 * Holds only injected collaborators and no mutable fields, so each call's state lives in locals
 * and in the repository.
 */
class GenerateMealPlanUseCase @Inject constructor(
    private val repository: MealPlanRepository,
    private val userDao: UserDao,
    private val calculateCaloriesUseCase: CalculateDailyCaloriesUseCase
) {

    /**
     * Генерирует план на один день
     */
    suspend fun generateDailyPlan(
        date: LocalDate,
        preferences: MealPlanPreferences = MealPlanPreferences()
    ): Result<MealPlanWithItems> {
        // Any exception from the DAO, the calorie use case or the repository ends up in the catch
        // below as Result.failure. A missing profile returns a failure before any other work, so
        // callers only need to inspect the Result.
        return try {
            // 1. Получаем профиль пользователя
            val user = userDao.getUserOnce() ?: return Result.failure(Exception("Профиль пользователя не найден"))

            // 2. Рассчитываем суточную норму калорий
            val targetCalories = calculateCaloriesUseCase(user)
            Log.d("MealPlan", "Target calories: $targetCalories")

            // 3. Получаем последние использованные рецепты (исключаем их)
            val recentRecipeIds = repository.getRecentlyUsedRecipeIds(7, date)
            // These ids are passed as the exclusion list to every selection below, including the
            // fallback paths, so no recipe in this window can appear in the new plan.
            Log.d("MealPlan", "Recently used recipes (last 7 days): ${recentRecipeIds.size} recipes")

            // 4. Рассчитываем БЖУ на день
            val proteins = calculateProtein(user.currentWeightKg, user.goal)
            val fats = calculateFats(user.currentWeightKg)
            // Carbs are the calorie remainder after proteins and fats, so this must run after both
            // of them are computed.
            val carbs = calculateCarbs(targetCalories, proteins, fats)

            // 5. Распределяем калории по приёмам
            val distribution = distributeCalories(targetCalories, preferences)
            // Example: 2000 kcal with BALANCED gives B=500, L=700, D=600, S=200. With INTERMITTENT
            // it gives B=0, L=800, D=1000, S=200.
            Log.d("MealPlan", "Distribution: B=${distribution.breakfast}, L=${distribution.lunch}, D=${distribution.dinner}, S=${distribution.snacks}")

            // 6. Подбираем рецепты (исключая использованные)
            val breakfast = if (distribution.breakfast > 0) {
                // Breakfast is only searched when its share is positive, so the INTERMITTENT
                // distribution never gets a breakfast item.
                selectRecipeWithExclusions(MealCategory.BREAKFAST, distribution.breakfast, preferences, recentRecipeIds)
                    .also { Log.d("MealPlan", "Breakfast: ${it?.name ?: "NOT FOUND"}") }
            } else null

            // Lunch and dinner are always searched, because the plan is rejected below without
            // them.
            val lunch = selectRecipeWithExclusions(MealCategory.LUNCH, distribution.lunch, preferences, recentRecipeIds)
                .also { Log.d("MealPlan", "Lunch: ${it?.name ?: "NOT FOUND"}") }

            val dinner = selectRecipeWithExclusions(MealCategory.DINNER, distribution.dinner, preferences, recentRecipeIds)
                .also { Log.d("MealPlan", "Dinner: ${it?.name ?: "NOT FOUND"}") }

            val snacks = if (distribution.snacks > 0) {
                // A zero snack share skips the repository query entirely. No distribution
                // currently sets snacks to zero, since each one gives them 10%.
                selectSnacksWithExclusions(distribution.snacks, preferences, recentRecipeIds)
                    .also { Log.d("MealPlan", "Snacks: ${it.size} found") }
            } else emptyList()

            // 7. Проверяем, что нашли минимум lunch и dinner
            if (lunch == null || dinner == null) {
                // This check runs before any write, so a failed selection leaves the database
                // untouched.
                Log.e("MealPlan", "Failed to find recipes: lunch=$lunch, dinner=$dinner")
                return Result.failure(Exception("Не удалось подобрать рецепты"))
            }

            // 8. Создаём план в БД
            val plan = MealPlanEntity(
                date = date,
                targetCalories = targetCalories,
                targetProteins = proteins,
                targetFats = fats,
                targetCarbs = carbs,
                isGenerated = true
            )
            // The returned id is the foreign key for every item, so the plan row must be inserted
            // before the items are built.
            val planId = repository.insertPlan(plan)

            // 9. Добавляем элементы (1 порция каждого рецепта)
            val items = mutableListOf<MealPlanItemEntity>()
            // Gives items consecutive indexes in meal order: breakfast, lunch, dinner, then
            // snacks. Example: INTERMITTENT yields lunch=0, dinner=1, snack=2, while BALANCED
            // yields breakfast=0 and shifts the others by one.
            var order = 0

            breakfast?.let {
                items.add(MealPlanItemEntity(
                    mealPlanId = planId,
                    recipeId = it.id,
                    mealType = MealType.BREAKFAST,
                    servings = 1f,
                    orderIndex = order++
                ))
            }
            items.add(MealPlanItemEntity(
                mealPlanId = planId,
                recipeId = lunch.id,
                mealType = MealType.LUNCH,
                servings = 1f,
                orderIndex = order++
            ))
            items.add(MealPlanItemEntity(
                mealPlanId = planId,
                recipeId = dinner.id,
                mealType = MealType.DINNER,
                servings = 1f,
                orderIndex = order++
            ))
            snacks.forEach { snack ->
                items.add(MealPlanItemEntity(
                    mealPlanId = planId,
                    recipeId = snack.id,
                    mealType = MealType.SNACK,
                    servings = 1f,
                    orderIndex = order++
                ))
            }

            // All items are inserted in one call after they have all been built.
            repository.insertPlanItems(items)

            // 10. Возвращаем полный план
            val result = repository.getPlanWithItems(planId)
            // The plan is read back by the id just inserted. A null result becomes a failure
            // instead of an exception.
            if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("План не найден"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // ===== ВСПОМОГАТЕЛЬНЫЕ МЕТОДЫ =====

    private fun distributeCalories(
        totalCalories: Int,
        preferences: MealPlanPreferences
    ): CalorieDistribution {
        // Each branch's shares add up to 100%, but toInt truncates. Example: 2001 kcal with
        // BALANCED gives 500+700+600+200 = 2000, so up to a few calories can go unassigned.
        return when (preferences.distribution) {
            DistributionType.BALANCED -> CalorieDistribution(
                breakfast = (totalCalories * 0.25).toInt(),
                lunch = (totalCalories * 0.35).toInt(),
                dinner = (totalCalories * 0.30).toInt(),
                snacks = (totalCalories * 0.10).toInt()
            )
            DistributionType.BIG_BREAKFAST -> CalorieDistribution(
                breakfast = (totalCalories * 0.35).toInt(),
                lunch = (totalCalories * 0.30).toInt(),
                dinner = (totalCalories * 0.25).toInt(),
                snacks = (totalCalories * 0.10).toInt()
            )
            DistributionType.BIG_DINNER -> CalorieDistribution(
                breakfast = (totalCalories * 0.20).toInt(),
                lunch = (totalCalories * 0.30).toInt(),
                dinner = (totalCalories * 0.40).toInt(),
                snacks = (totalCalories * 0.10).toInt()
            )
            DistributionType.INTERMITTENT -> CalorieDistribution(
                breakfast = 0,
                lunch = (totalCalories * 0.40).toInt(),
                dinner = (totalCalories * 0.50).toInt(),
                snacks = (totalCalories * 0.10).toInt()
            )
        }
    }

    /**
     * Picks a random recipe within ±20% of the target that matches the preferences. Otherwise it
     * falls back to the in-range candidate closest in calories, ignoring preferences. It returns
     * null only when the range itself has no recipes.
     */
    private suspend fun selectRecipe(
        category: MealCategory,
        targetCalories: Int,
        preferences: MealPlanPreferences
    ): RecipeEntity? {
        // Ищем рецепты в пределах 20% от целевой калорийности
        val minCalories = (targetCalories * 0.8).toInt()
        // Example: a 700 kcal target queries 560..840.
        val maxCalories = (targetCalories * 1.2).toInt()

        Log.d("MealPlan", "Searching for $category: target=$targetCalories, range=$minCalories-$maxCalories")

        val candidates = repository.getRecipesByCalorieRange(category, minCalories, maxCalories)
        Log.d("MealPlan", "Found ${candidates.size} recipes for $category in calorie range")

        // Фильтруем по предпочтениям
        val filtered = candidates.filter { recipe ->
            val vegetarianMatch = if (preferences.isVegetarian) recipe.tags.contains("вегетарианское") else true
            // Vegan and vegetarian are separate tag checks, so setting both flags requires both
            // tags on the recipe.
            val veganMatch = if (preferences.isVegan) recipe.tags.contains("веганское") else true
            // Ingredient exclusion is a case-insensitive substring match against the recipe's
            // ingredients text. An empty exclusion list matches every recipe.
            val noExcluded = preferences.excludedIngredients.none { excluded ->
                recipe.ingredients.contains(excluded, ignoreCase = true)
            }

            val result = vegetarianMatch && veganMatch && noExcluded

            // Фильтр по времени готовки
            val timeMatch = if (preferences.maxCookingTime != null) {
                recipe.cookingTime <= preferences.maxCookingTime
            } else true

            // Фильтр по сложности
            val difficultyMatch = if (preferences.preferredDifficulty != null) {
                recipe.difficulty == preferences.preferredDifficulty
            } else true

            // Cooking time and difficulty only narrow the result when they are set. A null value
            // leaves that check open.
            result && timeMatch && difficultyMatch
        }

        Log.d("MealPlan", "After filtering: ${filtered.size} recipes for $category")

        if (filtered.isNotEmpty()) {
            // The pick is random, so repeated calls with the same inputs can return different
            // recipes.
            return filtered.random()
        }

        // Если ничего не подошло, берём ближайший по калориям без учёта предпочтений
        return candidates.minByOrNull { kotlin.math.abs(it.calories - targetCalories) }
    }

    /**
     * Adds up to two snacks, each sized to the calories still remaining. Example: a 200 target
     * searches 160..240 first; a 180 kcal pick leaves 20, which is at or below 100, so the loop
     * stops with one snack.
     */
    private suspend fun selectSnacks(
        targetCalories: Int,
        preferences: MealPlanPreferences
    ): List<RecipeEntity> {
        val snacks = mutableListOf<RecipeEntity>()
        var remaining = targetCalories

        // Максимум 2 перекуса
        while (remaining > 100 && snacks.size < 2) {
            val snack = selectRecipe(MealCategory.SNACK, remaining, preferences)
            // A null or repeated pick ends the loop instead of retrying, because a retry with the
            // same remaining target could return the same recipe again.
            if (snack != null && snacks.none { it.id == snack.id }) {
                snacks.add(snack)
                remaining -= snack.calories
            } else {
                break
            }
        }

        return snacks
    }

    // Расчёты необходимых значений
    private fun calculateProtein(weightKg: Float, goal: Goal): Float {
        // Protein grams per kilogram of body weight depend on the goal. Example: 80 kg with
        // LOSE_WEIGHT gives 160 g.
        val multiplier = when (goal) {
            Goal.LOSE_WEIGHT -> 2.0f
            Goal.MAINTAIN -> 1.6f
            Goal.GAIN_MUSCLE -> 2.2f
        }
        return weightKg * multiplier
    }

    /**
     * Example: 80 kg gives about 72 g.
     */
    private fun calculateFats(weightKg: Float): Float {
        // ~0.9 г на кг массы тела
        return weightKg * 0.9f
    }

    /**
     * Uses 4 kcal per gram for protein and carbs and 9 for fat. Example: 2000 kcal with 160 g
     * protein (640) and 72 g fat (648) leaves 712 kcal, which is 178 g of carbs. The result is not
     * clamped, so it is negative when proteins and fats already exceed the total.
     */
    private fun calculateCarbs(totalCalories: Int, proteins: Float, fats: Float): Float {
        // Остаток после белков и жиров
        val proteinCalories = proteins * 4
        val fatCalories = fats * 9
        return (totalCalories - proteinCalories - fatCalories) / 4
    }

    /**
     * Генерирует план на несколько дней вперёд
     */
    suspend fun generateWeeklyPlan(
        startDate: LocalDate,
        preferences: MealPlanPreferences = MealPlanPreferences()
    ): Result<List<MealPlanWithItems>> {
        // Runs the exclusion-based daily generator for seven consecutive dates. It succeeds if at
        // least one day succeeds, so the returned list can hold fewer than seven plans, with gaps
        // where days failed.
        return try {
            Log.d("MealPlan", "Starting weekly plan generation from $startDate")
            val plans = mutableListOf<MealPlanWithItems>()
            // Grows after each successful day, so every later day excludes all recipes already
            // placed this week, including snacks.
            val usedRecipeIds = mutableSetOf<Long>()

            // Генерируем по дням
            for (day in 0 until 7) {
                // Example: a Monday start yields Monday through Sunday, with day 0 being the start
                // date itself.
                val currentDate = startDate.plusDays(day.toLong())

                // Генерируем план, исключая уже использованные рецепты
                val result = generateDailyPlanWithExclusions(
                    date = currentDate,
                    preferences = preferences,
                    excludeRecipeIds = usedRecipeIds.toList()
                )

                if (result.isSuccess) {
                    // A success that still yields null is skipped like a failed day.
                    val plan = result.getOrNull() ?: continue
                    plans.add(plan)

                    // Запоминаем использованные рецепты для следующих дней
                    plan.items.forEach { item ->
                        usedRecipeIds.add(item.recipe.id)
                    }
                } else {
                    // A failed day does not add ids to the set, so the next day faces the same
                    // exclusions as the failed one.
                    Log.e("MealPlan", "Failed to generate plan for $currentDate: ${result.exceptionOrNull()?.message}")
                    // Продолжаем генерировать для других дней, не прерываем процесс
                }
            }

            // Only a week with zero successful days is reported as a failure.
            if (plans.isEmpty()) {
                Result.failure(Exception("Не удалось сгенерировать ни одного плана"))
            } else {
                Log.d("MealPlan", "Weekly plan generated: ${plans.size} days")
                Result.success(plans)
            }
        } catch (e: Exception) {
            Log.e("MealPlan", "Weekly generation failed", e)
            Result.failure(e)
        }
    }

    /**
     * Генерирует план на день с исключением рецептов
     */
    private suspend fun generateDailyPlanWithExclusions(
        date: LocalDate,
        preferences: MealPlanPreferences,
        excludeRecipeIds: List<Long>
    ): Result<MealPlanWithItems> {
        // Follows the same steps as generateDailyPlan, with two differences: the caller supplies
        // the exclusions instead of the seven-day window, and any existing plan for the date is
        // deleted before the new one is written.
        return try {
            // 1. Получаем профиль пользователя
            val user = userDao.getUserOnce() ?: return Result.failure(Exception("Профиль пользователя не найден"))

            // 2. Рассчитываем суточную норму калорий
            val targetCalories = calculateCaloriesUseCase(user)

            // 3. Рассчитываем БЖУ на день
            val proteins = calculateProtein(user.currentWeightKg, user.goal)
            val fats = calculateFats(user.currentWeightKg)
            val carbs = calculateCarbs(targetCalories, proteins, fats)

            // 4. Распределяем калории по приёмам
            val distribution = distributeCalories(targetCalories, preferences)

            // 5. Подбираем рецепты (исключая использованные)
            val breakfast = if (distribution.breakfast > 0) {
                selectRecipeWithExclusions(MealCategory.BREAKFAST, distribution.breakfast, preferences, excludeRecipeIds)
            } else null

            val lunch = selectRecipeWithExclusions(MealCategory.LUNCH, distribution.lunch, preferences, excludeRecipeIds)

            val dinner = selectRecipeWithExclusions(MealCategory.DINNER, distribution.dinner, preferences, excludeRecipeIds)

            val snacks = if (distribution.snacks > 0) {
                selectSnacksWithExclusions(distribution.snacks, preferences, excludeRecipeIds)
            } else emptyList()

            // 6. Проверяем, что нашли минимум lunch и dinner
            if (lunch == null || dinner == null) {
                return Result.failure(Exception("Не удалось подобрать рецепты"))
            }

            // Существующие планы на эту дату удаляются только после успешного подбора рецептов
            repository.deletePlanByDate(date)

            // 7. Создаём план в БД
            val plan = MealPlanEntity(
                date = date,
                targetCalories = targetCalories,
                targetProteins = proteins,
                targetFats = fats,
                targetCarbs = carbs,
                isGenerated = true
            )
            val planId = repository.insertPlan(plan)

            // 8. Добавляем элементы (1 порция каждого рецепта)
            val items = mutableListOf<MealPlanItemEntity>()
            var order = 0

            breakfast?.let {
                items.add(MealPlanItemEntity(
                    mealPlanId = planId,
                    recipeId = it.id,
                    mealType = MealType.BREAKFAST,
                    servings = 1f,
                    orderIndex = order++
                ))
            }
            items.add(MealPlanItemEntity(
                mealPlanId = planId,
                recipeId = lunch.id,
                mealType = MealType.LUNCH,
                servings = 1f,
                orderIndex = order++
            ))
            items.add(MealPlanItemEntity(
                mealPlanId = planId,
                recipeId = dinner.id,
                mealType = MealType.DINNER,
                servings = 1f,
                orderIndex = order++
            ))
            snacks.forEach { snack ->
                items.add(MealPlanItemEntity(
                    mealPlanId = planId,
                    recipeId = snack.id,
                    mealType = MealType.SNACK,
                    servings = 1f,
                    orderIndex = order++
                ))
            }

            repository.insertPlanItems(items)

            // 9. Возвращаем полный план (из БД по дате)
            val result = repository.getPlanWithItemsByDate(date)
            // The plan is read back by date rather than by the inserted id. A null result becomes
            // a failure.
            if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Не удалось загрузить созданный план"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Подбирает рецепт, исключая указанные ID
     */
    suspend fun selectRecipeWithExclusions(
        category: MealCategory,
        targetCalories: Int,
        preferences: MealPlanPreferences,
        excludeIds: List<Long>
    ): RecipeEntity? {
        // Uses the same ±20% window as selectRecipe. Example: a 600 kcal dinner share queries
        // 480..720.
        val minCalories = (targetCalories * 0.8).toInt()
        val maxCalories = (targetCalories * 1.2).toInt()

        // Excluded ids are filtered after the query, with a list membership test per candidate.
        val candidates = repository.getRecipesByCalorieRange(category, minCalories, maxCalories)

        // Исключаем уже использованные
        val filtered = candidates.filter { recipe ->
            recipe.id !in excludeIds
        }.filter { recipe ->
            val vegetarianMatch = if (preferences.isVegetarian) recipe.tags.contains("вегетарианское") else true
            val veganMatch = if (preferences.isVegan) recipe.tags.contains("веганское") else true
            val noExcluded = preferences.excludedIngredients.none { excluded ->
                recipe.ingredients.contains(excluded, ignoreCase = true)
            }
            val timeMatch = if (preferences.maxCookingTime != null) {
                recipe.cookingTime <= preferences.maxCookingTime
            } else true
            val difficultyMatch = if (preferences.preferredDifficulty != null) {
                recipe.difficulty == preferences.preferredDifficulty
            } else true

            // All five conditions must hold. Each unset preference leaves its check open.
            vegetarianMatch && veganMatch && noExcluded && timeMatch && difficultyMatch
        }

        // The fallback drops the preferences but still honours the exclusions, so it returns null
        // when every in-range candidate has already been used.
        return if (filtered.isNotEmpty()) {
            filtered.random()
        } else {
            // Fallback - ближайший по калориям среди неиспользованных, без учёта предпочтений
            candidates.filter { it.id !in excludeIds }
                .minByOrNull { kotlin.math.abs(it.calories - targetCalories) }
        }
    }

    /**
     * Подбирает перекус с исключением
     */
    suspend fun selectSnacksWithExclusions(
        targetCalories: Int,
        preferences: MealPlanPreferences,
        excludeIds: List<Long>
    ): List<RecipeEntity> {
        // Returns at most one snack. It applies the excluded ids and the diet and ingredient
        // preferences, but not cooking time or difficulty. There is no fallback, so when nothing
        // matches the list is empty.
        val snacks = mutableListOf<RecipeEntity>()

        // Диапазон считается от половины калорий на перекусы (целочисленное деление)
        val halfCalories = targetCalories / 2
        // Example: a 200 kcal snack share gives halfCalories=100 and a 70..130 range. An odd share
        // such as 201 also halves to 100.
        val minCalories = (halfCalories * 0.7).toInt()
        val maxCalories = (halfCalories * 1.3).toInt()

        val candidates = repository.getRecipesByCalorieRange(MealCategory.SNACK, minCalories, maxCalories)

        // Исключаем уже использованные
        val filtered = candidates.filter { recipe ->
            recipe.id !in excludeIds
        }.filter { recipe ->
            val vegetarianMatch = if (preferences.isVegetarian) recipe.tags.contains("вегетарианское") else true
            val veganMatch = if (preferences.isVegan) recipe.tags.contains("веганское") else true
            val noExcluded = preferences.excludedIngredients.none { excluded ->
                recipe.ingredients.contains(excluded, ignoreCase = true)
            }

            vegetarianMatch && veganMatch && noExcluded
        }

        // Выбираем случайный перекус среди неиспользованных
        val newExcluded = excludeIds.toMutableSet()
        val available = filtered.filter { it.id !in newExcluded }
        // One random recipe is drawn from what is left after the filters.
        if (available.isNotEmpty()) {
            snacks.add(available.random())
        }

        return snacks
    }
}
