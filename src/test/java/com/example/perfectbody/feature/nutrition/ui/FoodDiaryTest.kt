/*
 * Covers the food diary screen under Robolectric, starting MainActivity at route "calculator". The
 * tests log a seeded product with a portion, check that bad or missing input is rejected, and add
 * a custom product. Each test goes through the add dialog opened by the breakfast "+" and reads
 * today's logs straight from Room with logs(). until idles the main looper between polls, because
 * the view model's writes and the screen's refresh run only when that looper runs.
 */
package com.example.perfectbody.feature.nutrition.ui

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.MainActivity
import com.example.perfectbody.feature.nutrition.data.MealType
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import com.example.perfectbody.waitForText
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The food diary (route "calculator"): logging from the seeded products, a custom product, totals. */
@RunWith(RobolectricTestRunner::class)
class FoodDiaryTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** The activity goes with its test: a root left composed keeps the next test's Compose from idling. */
    @After fun closeActivity() = scenario.close()
    private val db by lazy { App.database }
    /**
     * Takes one snapshot of today's logs flow with first(), so each call queries again.
     */
    private fun logs() = runBlocking { db.nutritionDao().getLogsForDate(LocalDate.now()).first() }

    /** App.start at the screen, waiting for it. */
    private fun start() {
        scenario = App.start("calculator")
        compose.waitForText("Сводка за сегодня")
    }

    private fun until(condition: () -> Boolean) = compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * Limits a text match to nodes inside a dialog; the same text, such as "+", also appears on
     * the screen behind it.
     */
    private fun inDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    /** Opens the add dialog of the breakfast section (the first "+") and picks [product] found by [query]. */
    private fun pick(query: String, product: String) {
        compose.onAllNodesWithText("+", substring = false)[0].performScrollTo().performClick()
        compose.onNodeWithText("Поиск продукта").performTextInput(query)
        // Search results arrive asynchronously, so the product is waited for before the
        // exact-match click.
        compose.waitForText(product)
        compose.onNodeWithText(product, substring = false).performClick()
    }

    /**
     * Matches only a clickable node with the label, so a title with the same text is not picked.
     */
    private fun confirm(label: String = "Добавить еду") = compose.onNode(hasText(label) and hasClickAction()).performClick()

    @Test
    fun aLoggedPortionScalesThePer100gValuesIntoTheDayAndItsMealAndDeletingTakesThemOff() {
        start()
        // The day's target is shown as "/ N ккал", with N computed by the same use case on
        // App.user.
        compose.waitForText("/ ${CalculateDailyCaloriesUseCase()(App.user)} ккал")
        pick("Бана", "Банан") // 96 kcal, 1.5 / 0.5 / 21 g per 100 g
        // The portion field is found by part of its label; replacement clears the default before
        // 150 is typed.
        compose.onNodeWithText("Порция", substring = true).performTextReplacement("150")
        confirm()
        compose.waitForText("144 ккал") // the breakfast row: 1.5 × 96
        // The exact text "144" is the day's total, distinct from "144 ккал" in the row.
        until { compose.onAllNodesWithText("144", substring = false).fetchSemanticsNodes().isNotEmpty() } // the day's total
        // 21 × 1.5 = 31.5 is shown as 31г, so the diary drops the fraction.
        compose.onNodeWithText("31г", substring = false).assertExists() // carbs 1.5 × 21
        assertEquals(listOf(MealType.BREAKFAST to 150), logs().map { it.mealType to it.amountGrams })

        // A long press on the row is what offers deletion.
        compose.onNodeWithText("144 ккал").performTouchInput { longClick() }
        compose.onNodeWithText("Удалить").performClick()
        // The substring match makes sure neither the total nor any row still shows 144 after the
        // deletion.
        until { logs().isEmpty() && compose.onAllNodesWithText("144", substring = true).fetchSemanticsNodes().isEmpty() }
        // With nothing logged, the three macro totals all read 0г.
        assertEquals(3, compose.onAllNodesWithText("0г", substring = false).fetchSemanticsNodes().size)
    }

    @Test
    fun gramsThatAreNoNumberLog100gAndConfirmingWithoutAProductLogsNothing() {
        start()
        pick("Бана", "Банан")
        // A portion that is no number still logs, at the default 100 g.
        compose.onNodeWithText("Порция", substring = true).performTextReplacement("abc")
        confirm()
        until { logs().map { it.amountGrams } == listOf(100) }

        compose.onAllNodesWithText("+", substring = false)[0].performScrollTo().performClick()
        // Without a product the add button is disabled, so this click logs nothing; the count
        // below must stay at one.
        confirm() // no product picked: the button is off
        inDialog("Отмена").performClick()
        // Waits until no dialog is left before counting the logs.
        until { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        assertEquals(1, logs().size)
    }

    @Test
    fun aCustomProductIsStoredPer100gAndLoggedAtOnce() {
        start()
        compose.onAllNodesWithText("+", substring = false)[0].performScrollTo().performClick()
        // The dialog's own "+" opens the new-product form; the screen has a "+" too, hence
        // inDialog.
        inDialog("+").performClick()
        listOf("Название" to "Сырники домашние", "Ккал (на 100г)" to "220", "Белки" to "15", "Жиры" to "9", "Углеводы" to "20")
            .forEach { (label, value) -> inDialog(label).performScrollTo().performTextInput(value) }
        confirm("Новый продукт")
        // The product is saved asynchronously, and the lookup by name returns null until then.
        until { runBlocking { db.nutritionDao().getProductByName("Сырники домашние") } != null }
        val product = runBlocking { db.nutritionDao().getProductByName("Сырники домашние") }!!
        // calories is an Int, so it is converted to compare all four values as floats.
        assertEquals(listOf(220f, 15f, 9f, 20f), listOf(product.calories.toFloat(), product.proteins, product.fats, product.carbs))

        compose.onNodeWithText("Поиск продукта").performTextInput("Сырники")
        compose.waitForText("Сырники домашние")
        compose.onNodeWithText("Сырники домашние", substring = false).performClick()
        confirm()
        // The custom product is logged once at 100 g, pointing at the stored row's id.
        until { logs().map { it.productId to it.amountGrams } == listOf(product.id to 100) }
        compose.waitForText("220 ккал")
        // a product stored again under the same name keeps the row that the log points at
        runBlocking { db.nutritionDao().insertProduct(product.copy(id = 0, calories = 300)) }
        assertEquals(product, runBlocking { db.nutritionDao().getProductByName("Сырники домашние") })
    }
}
