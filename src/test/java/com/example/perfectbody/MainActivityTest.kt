/*
 * Drives MainActivity end to end under Robolectric. One test starts with no user, fills in the
 * first-run wizard and checks the saved user row. The other saves a user through App.start, so the
 * wizard is skipped, and then checks the navigation drawer. Both find UI only by visible text or
 * content description and wait up to 10 seconds.
 */
package com.example.perfectbody

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The app's start through its real component: the first-run wizard, then the drawer around the routes. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * An empty rule: each test launches the activity itself, and the rule only gives access to its
     * composition.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Lazy, so App.database is first reached inside a test, after the activity has started.
     */
    private val userDao by lazy {
        App.database.userDao()
    }

    init { StandIns }

    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()
    private fun type(label: String, text: String) = compose.onNodeWithText(label).performScrollTo().performTextInput(text)
    /**
     * Uses substring matching, so a partial text such as "Добро пожаловать в" finds a longer
     * greeting.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun freshInstallGoesThroughTheWizardSavesTheUserAndOpensTheApp() {
        ActivityScenario.launch(MainActivity::class.java)
        waitFor("Добро пожаловать в")
        click("Далее")
        type("Введите ваше имя", "Иван")
        click("Далее")
        type("Вес (кг)", "80")
        type("Рост (см)", "182")
        type("Возраст", "35")
        click("Мужской")
        click("Далее")
        click("Набор мышечной массы")
        click("Высокая активность")
        click("Начать!")
        waitFor("Главная")
        // The wizard asks for an age, and the expected birth date is January 1 of the current year
        // minus that age: age 35 in year Y gives Y−35, month 1, day 1.
        val year = LocalDate.now().year
        assertEquals(
            UserEntity(1, "Иван", Gender.MALE, 182, 80f, LocalDate.of(year - 35, 1, 1), ActivityLevel.ACTIVE, Goal.GAIN_MUSCLE),
            runBlocking { userDao.getUserOnce() }
        )
    }

    @Test
    fun withAUserTheDrawerShowsItsSectionsAndNavigates() {
        App.start()
        waitFor("Главная")
        // The drawer opens from the "Меню" icon, and its section headings are awaited before an
        // item is tapped.
        compose.onNodeWithContentDescription("Меню").performClick()
        listOf("Основное", "Тренировки", "Питание").forEach { waitFor(it) }
        click("Техника упражнений")
        waitFor("Спина")
    }
}
