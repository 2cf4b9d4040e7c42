/*
 * Runs the meal plan use cases against a freshly created app database. GenerateMealPlanUseCase is
 * tested for daily macro targets, meal splits and a failing week. GenerateShoppingListUseCase is
 * tested for merging a week's ingredients, and AddRecipeToDiaryUseCase for logging a recipe. open
 * deletes the database file and builds it again through DatabaseModule before each test, so every
 * test starts from the seeded recipes, and close releases it afterwards. Each use case is built
 * per call from the shared repository, the user DAO and CalculateDailyCaloriesUseCase.
 */
package com.example.perfectbody.feature.mealplan.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.AppDatabase
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.feature.mealplan.data.Difficulty
import com.example.perfectbody.feature.mealplan.data.MealCategory
import com.example.perfectbody.feature.mealplan.data.MealPlanEntity
import com.example.perfectbody.feature.mealplan.data.MealPlanItemEntity
import com.example.perfectbody.feature.mealplan.data.MealPlanRepository
import com.example.perfectbody.feature.mealplan.data.RecipeEntity
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Meal plans, shopping list and add-to-diary over the seeded database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MealPlanRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: AppDatabase
    private lateinit var repository: MealPlanRepository
    private val calories = CalculateDailyCaloriesUseCase()
    /**
     * The user is 30 years old, 165 cm, 60 kg, with moderate activity. The extra day back keeps
     * the age at 30 on any run date, and the macro targets below scale from the 60 kg.
     */
    private val user = UserEntity(
        gender = Gender.FEMALE, heightCm = 165, currentWeightKg = 60f,
        birthDate = LocalDate.now().minusYears(30).minusDays(1),
        activityLevel = ActivityLevel.MODERATE, goal = Goal.LOSE_WEIGHT
    )

    @Before
    fun open() {
        // Removes the file left by an earlier test, so the database is created and seeded anew.
        context.deleteDatabase("perfect_body.db")
        db = DatabaseModule.provideAppDatabase(context)
        repository = MealPlanRepository(db.recipeDao(), db.mealPlanDao())
    }

    @After
    fun close() = db.close()

    private fun useCase() = GenerateMealPlanUseCase(repository, db.userDao(), calories)

    @Test
    fun macroTargetsFollowTheGoalAndMealsTheirShareOfCalories() = runBlocking {
        // The inserted id is reused, so updateUser changes this row instead of adding another.
        val id = db.userDao().insertUser(user)
        // Protein grams per kg for each goal. Fats are asserted as 54 g, which is 0.9 g per kg,
        // for all three goals.
        val proteinPerKg = mapOf(Goal.LOSE_WEIGHT to 2.0f, Goal.MAINTAIN to 1.6f, Goal.GAIN_MUSCLE to 2.2f)
        // Each plan is generated 30 days after the previous one, so no two generated plans share a
        // date.
        var date = LocalDate.of(2026, 1, 1)
        for ((goal, perKg) in proteinPerKg) {
            db.userDao().updateUser(user.copy(id = id, goal = goal))
            val target = calories(user.copy(goal = goal))
            val plan = useCase().generateDailyPlan(date).getOrThrow().plan
            assertEquals(target, plan.targetCalories)
            assertEquals(60f * perKg, plan.targetProteins, 0.01f)
            assertEquals(54f, plan.targetFats, 0.01f)
            // Carbs fill the calories left after protein at 4 kcal/g and fat at 9 kcal/g. For
            // example, with 1739 kcal and 120 g protein: (1739 − 480 − 486) / 4 = 193.25 g.
            assertEquals((target - 60f * perKg * 4 - 54f * 9) / 4, plan.targetCarbs, 0.01f)
            date = date.plusDays(30)
        }

        // LOSE_WEIGHT: 1739 kcal split per distribution; each meal's recipe lies within ±20 % of its share.
        db.userDao().updateUser(user.copy(id = id))
        val target = calories(user)
        val shares = mapOf(
            DistributionType.BALANCED to listOf(0.25, 0.35, 0.30),
            DistributionType.BIG_BREAKFAST to listOf(0.35, 0.30, 0.25),
            DistributionType.BIG_DINNER to listOf(0.20, 0.30, 0.40),
            DistributionType.INTERMITTENT to listOf(0.0, 0.40, 0.50)
        )
        for ((type, share) in shares) {
            val plan = useCase().generateDailyPlan(date, MealPlanPreferences(distribution = type)).getOrThrow()
            listOf(MealType.BREAKFAST, MealType.LUNCH, MealType.DINNER).forEachIndexed { i, meal ->
                val items = plan.items.filter { it.item.mealType == meal }
                // For example, a BALANCED breakfast at 1739 kcal: 1739 × 0.25 = 434.75, which is
                // cut to 434, so the recipe must lie within 347..520.
                val part = (target * share[i]).toInt()
                // A zero share, such as INTERMITTENT's breakfast, gives no item; any other share
                // gives exactly one recipe.
                assertEquals("$type $meal", if (part == 0) 0 else 1, items.size)
                items.forEach { assertTrue("$type $meal", it.recipe.calories in (part * 0.8).toInt()..(part * 1.2).toInt()) }
            }
            date = date.plusDays(30)
        }

        // With no lunch left, a week fails and the plan stored for its first day stays.
        val planned = date.minusDays(30)
        // Deletes every lunch recipe, so no lunch can be chosen for any day.
        repository.getRecipesByCategorySync(MealCategory.LUNCH).forEach { db.recipeDao().deleteRecipe(it) }
        assertTrue(useCase().generateWeeklyPlan(planned).isFailure)
        assertTrue(repository.getPlanByDate(planned) != null)
    }

    @Test
    fun shoppingListMergesByNameAndSumsOnlyMatchingUnits() = runBlocking {
        val monday = LocalDate.of(2026, 3, 2)
        // Adds one recipe with the given ingredient JSON and plans it for lunch on monday plus
        // day.
        suspend fun planRecipe(day: Long, ingredients: String) {
            val recipeId = db.recipeDao().insertRecipe(RecipeEntity(name = "R$day", category = MealCategory.LUNCH,
                calories = 500, protein = 30f, fats = 10f, carbs = 60f, cookingTime = 20,
                difficulty = Difficulty.values().first(), ingredients = ingredients, instructions = ""))
            val planId = repository.insertPlan(MealPlanEntity(date = monday.plusDays(day), targetCalories = 2000,
                targetProteins = 100f, targetFats = 60f, targetCarbs = 250f))
            repository.insertPlanItem(MealPlanItemEntity(mealPlanId = planId, recipeId = recipeId, mealType = MealType.LUNCH))
        }
        planRecipe(0, """[{"name":"Помидор","amount":"200 г","category":"Овощи"},{"name":"Рис","amount":"1 стакан","category":"Крупы"},{"name":"Лимон","amount":"1/2 шт","category":"Фрукты и ягоды"}]""")
        planRecipe(3, """[{"name":" помидор","amount":"150 г","category":"Овощи"},{"name":"Рис","amount":"100 г","category":"Крупы"},{"name":"Лимон","amount":"1/4 шт","category":"Фрукты и ягоды"}]""")
        planRecipe(9, """[{"name":"Помидор","amount":"500 г","category":"Овощи"}]""") // next week: not in the list

        // The list for the week starting monday, flattened over its groups and keyed by ingredient
        // name.
        val items = GenerateShoppingListUseCase(repository)(monday).flatMap { it.items }.associateBy { it.ingredient }
        assertEquals(setOf("Помидор", "Рис", "Лимон"), items.keys)
        // "Помидор" 200 g and " помидор" 150 g merge despite the leading space and lower case,
        // giving 350 g from 2 recipes.
        assertEquals("350г", items.getValue("Помидор").totalAmount)
        assertEquals(2, items.getValue("Помидор").recipeCount)
        // The units differ, so the two amounts are listed side by side instead of summed.
        assertEquals("1 стакан + 100 г", items.getValue("Рис").totalAmount)
        assertEquals("0.75шт", items.getValue("Лимон").totalAmount) // fractions read, the sum not cut to an integer
    }

    @Test
    fun addRecipeToDiaryLogsOneHundredGramsOfTheRecipeAsAProduct() = runBlocking {
        // The first seeded recipe; the test relies on the seed holding at least one.
        val recipe = repository.getAllRecipes().first().first()
        val addToDiary = AddRecipeToDiaryUseCase(repository, db.nutritionDao())
        assertTrue(addToDiary(recipe.id, MealType.DINNER).isSuccess)
        assertTrue(addToDiary(recipe.id, MealType.SNACK).isSuccess)

        val logs = db.nutritionDao().getLogsWithProductsForDate(LocalDate.now()).first()
        assertEquals(listOf(MealType.DINNER, MealType.SNACK), logs.map { it.log.mealType })
        // Both logs are 100 g of one product, so the second add reuses the product the first one
        // logged.
        assertTrue(logs.all { it.log.amountGrams == 100 && it.log.productId == logs[0].log.productId })
        val product = logs[0].product
        assertEquals(recipe.name, product.name)
        assertEquals(recipe.calories, product.calories)
        assertEquals(recipe.protein, product.proteins, 0f)
        // An id with no recipe yields a failed Result instead of throwing.
        assertTrue(addToDiary(-1, MealType.LUNCH).isFailure)
    }
}
