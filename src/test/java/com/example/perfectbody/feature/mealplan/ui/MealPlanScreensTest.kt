/*
 * Drives the meal-plan screens end to end under Robolectric. Each test launches MainActivity
 * through App.start at a route, taps the Compose tree by visible text or content description, and
 * checks the result both on screen and in Room, through a MealPlanRepository built on the same
 * App.database the app uses. The UI writes through its view model's coroutines on the main looper,
 * so database checks go through until, which idles that looper between polls. generateToday is the
 * shared setup of the daily tests: it leaves today's plan generated, stored and shown.
 */
package com.example.perfectbody.feature.mealplan.ui

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.MainActivity
import com.example.perfectbody.clickText
import com.example.perfectbody.feature.mealplan.data.MealPlanRepository
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.waitForText
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Meal plans (route "meal_plan"), the recipe detail, favourites and the shopping list, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MealPlanScreensTest {
    /**
     * An empty rule that owns no activity: every test must assign scenario through start or
     * App.start, or closeActivity fails on an uninitialised lateinit.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** The activity goes with its test: a root left composed keeps the next test's Compose from idling. */
    @After fun closeActivity() = scenario.close()
    /**
     * Lazy so App.database is read only once a test runs; the repository shares that database with
     * the UI, so both see the same rows.
     */
    private val db by lazy { App.database }
    private val repository by lazy { MealPlanRepository(db.recipeDao(), db.mealPlanDao()) }
    /**
     * Taken once per test instance, so every date check within a test refers to the same day.
     */
    private val today = LocalDate.now()
    /**
     * Null when no plan is stored for the date; runBlocking lets the suspend lookup run on the
     * test thread.
     */
    private fun plan(date: LocalDate = today) = runBlocking { repository.getPlanWithItemsByDate(date) }

    /** App.start at the screen, waiting for it. */
    private fun start(route: String) {
        scenario = App.start(route)
        // Waiting for the screen's title text makes sure the meal plan screen is composed before
        // the next click.
        compose.waitForText("План питания")
    }

    /** Polls the database, letting the main looper run the view model's coroutines between polls. */
    private fun until(timeoutMillis: Long, condition: () -> Boolean) =
        compose.waitUntil(timeoutMillis) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** Dialog buttons: no scrolling parent. */
    private fun tap(text: String) = compose.onAllNodesWithText(text, substring = false)[0].performClick()

    /**
     * Waits first for the empty-day text, so the test starts from no plan, then for the day's
     * total row, which appears only once generation has finished.
     */
    private fun generateToday() {
        start("meal_plan")
        compose.waitForText("План на этот день не создан")
        compose.clickText("Сгенерировать план")
        compose.waitForText("Итого за день")
    }

    /**
     * Takes the first match because the same description can sit on more than one node; it throws
     * if there is none.
     */
    private fun clickDescription(description: String) = compose.onAllNodesWithContentDescription(description)[0].performClick()

    /** Brings a row of the lazy list into composition and taps it. */
    private fun scrollAndClick(text: String) {
        // Scrolls the first scrollable container until a node with the text is composed; a lazy
        // list does not compose rows off screen, so the click below would find nothing without
        // this.
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text))
        compose.onAllNodesWithText(text)[0].performClick()
    }

    @Test
    fun aDailyPlanSumsNearItsTargetMovesBetweenDaysAndIsDeleted() {
        generateToday()
        // The generated plan read straight from the database; the !! fails the test if generation
        // stored nothing.
        val plan = plan()!!
        val sum = plan.items.sumOf { it.recipe.calories }
        // The day's recipes must land within 25% of the target: with a 2000 kcal target, any sum
        // from 1500 to 2500 passes.
        assertTrue("$sum of ${plan.plan.targetCalories}", abs(sum - plan.plan.targetCalories) <= plan.plan.targetCalories * 0.25)
        // The header must show the same sum the database holds, in the form "sum / target ккал".
        compose.onNodeWithText("$sum / ${plan.plan.targetCalories} ккал").assertExists()
        // Tomorrow has no plan, so the empty-day text proves the day changed; going back must
        // reload today's stored plan.
        clickDescription("Следующий день")
        compose.waitForText("План на этот день не создан")
        clickDescription("Предыдущий день")
        compose.waitForText("Итого за день")
        // The delete button sits below the meal list, hence the scroll; afterwards both the screen
        // and the database must have lost the plan.
        scrollAndClick("Удалить")
        compose.waitForText("План на этот день не создан")
        assertNull(plan())
    }

    @Test
    fun aWeeklyPlanHasSevenDaysBrowsesWeeksAndIsDeleted() {
        start("meal_plan")
        clickDescription("Неделя")
        compose.clickText("Сгенерировать неделю")
        // with(MONDAY) moves to the Monday of the current Monday-to-Sunday week: a Sunday goes
        // back six days and a Monday stays put. The header and the repository both key the week by
        // that date.
        val monday = today.with(DayOfWeek.MONDAY)
        compose.waitForText("Неделя с $monday")
        // Generating seven days can take long under Robolectric, hence the 60 s poll; seven stored
        // plans means one for each day of the week.
        until(60_000) { runBlocking { repository.getWeeklyPlansWithItems(monday).size } == 7 }
        compose.waitForText("$monday")
        clickDescription("Следующий день") // the week's arrows
        compose.waitForText("Неделя с ${monday.plusWeeks(1)}")
        clickDescription("Предыдущий день")
        compose.waitForText("Неделя с $monday")
        // The delete button may not be clickable right after the week reloads, so clickText
        // failures are caught and the click is retried until it succeeds or 10 s pass.
        until(10_000) { runCatching { compose.clickText("Удалить") }.isSuccess } // once the week has reloaded
        // Deleting must remove all seven plans of the week from the database.
        until(5_000) { runBlocking { repository.getWeeklyPlansWithItems(monday).isEmpty() } }
    }

    @Test
    fun aReplacedRecipeIsSwappedInThePlanAndAMealIsRegenerated() {
        generateToday()
        // Re-reads the stored breakfast on each call and gives null if the plan has no breakfast
        // item at that moment.
        fun breakfast() = plan()!!.items.firstOrNull { it.item.mealType == MealType.BREAKFAST }?.recipe?.id
        val breakfast = plan()!!.items.first { it.item.mealType == MealType.BREAKFAST }.recipe
        compose.clickText(breakfast.name)
        tap("Заменить")
        compose.waitForText("Заменить рецепт")
        // useUnmergedTree finds the calorie texts even when a row merges its children's semantics.
        val alternative = compose.onAllNodesWithText(" ккал", substring = true, useUnmergedTree = true)
        compose.waitUntil(5_000) { alternative.fetchSemanticsNodes().isNotEmpty() }
        // Clicks the first node whose text contains a dash, the first alternative listed.
        compose.onAllNodesWithText("—", substring = true)[0].performClick()
        // A null breakfast keeps the poll going; it ends only once a breakfast with a different
        // recipe id is stored.
        until(5_000) { breakfast().let { it != null && it != breakfast.id } }

        // The recipe id after the manual swap; the regeneration below must move away from it in
        // turn.
        val replaced = breakfast()
        clickDescription("Заменить: Завтрак")
        until(10_000) { breakfast().let { it != null && it != replaced } }
    }

    @Test
    fun aPlannedRecipeAddedToTheDiaryShowsInTheDiary() {
        generateToday()
        // The planned breakfast recipe is taken but logged under dinner through the meal choice
        // below.
        val dinner = plan()!!.items.first { it.item.mealType == MealType.BREAKFAST }.recipe // logged as dinner
        compose.onAllNodesWithContentDescription("Добавить в дневник")[0].performClick()
        tap("Ужин")
        // Exactly one log for today shows the add wrote once.
        until(5_000) { runBlocking { db.nutritionDao().getLogsForDate(today).first() }.size == 1 }
        clickDescription("Меню")
        compose.clickText("Дневник питания")
        compose.waitForText("Сводка за сегодня")
        // The diary must show the recipe's calories as a number of its own before the row is
        // looked for.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("${dinner.calories}", substring = false).fetchSemanticsNodes().isNotEmpty() }
        // scrollAndClick fails if the recipe name never appears in the diary list, which is the
        // check here.
        scrollAndClick(dinner.name)
    }

    @Test
    fun theShoppingListMergesAnIngredientAcrossDaysAndIsShared() {
        start("meal_plan")
        clickDescription("Неделя")
        compose.clickText("Сгенерировать неделю")
        // Waits for all seven days, keyed by the week's Monday as in the weekly test.
        until(20_000) { runBlocking { repository.getWeeklyPlansWithItems(today.with(DayOfWeek.MONDAY)).size } == 7 }
        clickDescription("Список покупок")
        compose.waitForText("Список покупок")
        compose.waitForText(" рецепта)") // an ingredient of several recipes of the week, merged into one line
        clickDescription("Поделиться")
        // Sharing starts a chooser; the actual send intent is wrapped in its EXTRA_INTENT.
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("рецепта)"))
    }

    @Test
    fun aRecipeOpenedFromThePlanBecomesAFavouriteAndShowsInTheFavourites() {
        generateToday()
        val lunch = plan()!!.items.first { it.item.mealType == MealType.BREAKFAST }.recipe
        compose.clickText(lunch.name)
        // The ingredients heading shows that the full recipe screen has loaded.
        tap("Подробнее")
        compose.waitForText("Ингредиенты")
        clickDescription("Избранное")
        // The favourite flag is stored on the recipe row itself, so the DAO read proves the tap
        // was saved.
        until(5_000) { runBlocking { db.recipeDao().getRecipeById(lunch.id)!!.isFavorite } }
        clickDescription("Назад")
        clickDescription("Меню")
        compose.clickText("Избранное")
        // The favourites list shows calories followed by " ккал · "; waiting for it means the list
        // has loaded.
        compose.waitForText("${lunch.calories} ккал · ")
        compose.onNodeWithText(lunch.name).assertExists()
    }
}
