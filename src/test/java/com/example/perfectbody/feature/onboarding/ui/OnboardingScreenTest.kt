/*
 * Drives OnboardingScreen through its steps with a plain Compose rule under Robolectric and checks
 * the UserEntity handed to onComplete. The content is set once. runWizard swaps in a new view
 * model held in Compose state, and key(viewModel) rebuilds the screen from scratch, so the second
 * run starts over without state from the first. completed is replaced on each run to capture that
 * run's result.
 */
package com.example.perfectbody.feature.onboarding.ui

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import com.example.perfectbody.withComponentActivity
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingScreenTest {
    private val compose = createComposeRule()

    @get:Rule val rules: RuleChain = withComponentActivity(compose)

    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()
    private fun type(label: String, text: String) {
        // Empty text is skipped, leaving the field empty so the wizard's fallback applies.
        if (text.isNotEmpty()) compose.onNodeWithText(label).performScrollTo().performTextInput(text)
    }

    /** Goes through the four steps (name, body data, goal, activity) and returns what onComplete got. */
    private fun runWizard(name: String, weight: String, height: String, age: String, vararg choices: String): UserEntity? {
        var result: UserEntity? = null
        completed = { result = it }
        viewModel = OnboardingViewModel(SavedStateHandle()) // a fresh wizard per run
        // Lets the key change recompose the screen before the first click.
        compose.waitForIdle()
        // This first click passes the opening step; only then is the name field shown.
        click("Далее")
        type("Введите ваше имя", name)
        click("Далее")
        type("Вес (кг)", weight)
        type("Рост (см)", height)
        type("Возраст", age)
        // The first choice sits on the body-data step; the rest are clicked on the last step,
        // before the start button.
        choices.take(1).forEach(::click)
        click("Далее")
        choices.drop(1).forEach(::click)
        click("Начать!")
        // Waits so that onComplete has run and set result before it is returned.
        compose.waitForIdle()
        return result
    }

    private var completed: (UserEntity) -> Unit = {}
    /**
     * Held in Compose state, so assigning a new view model in runWizard triggers recomposition
     * under key.
     */
    private var viewModel by mutableStateOf(OnboardingViewModel(SavedStateHandle()))

    @Test
    fun fourStepsGiveTheUserAndBlankOrUnparsableInputFallsBack() {
        compose.setContent { key(viewModel) { OnboardingScreen(onComplete = { completed(it) }, viewModel = viewModel) } }
        // Age becomes a birth date on January 1 of the current year minus the age: 30 gives year −
        // 30.
        val year = LocalDate.now().year

        val user = runWizard("Анна", "62.5", "168", "30", "Женский", "Похудение", "Небольшая активность")
        assertEquals(
            UserEntity(0, "Анна", Gender.FEMALE, 168, 62.5f, LocalDate.of(year - 30, 1, 1), ActivityLevel.LIGHT, Goal.LOSE_WEIGHT),
            user
        )

        // No choices are clicked, so gender, goal and activity keep their defaults, and each blank
        // or unparsable field falls back on its own.
        val fallback = runWizard("   ", "abc", "", "x")
        assertEquals(
            UserEntity(0, "Пользователь", Gender.MALE, 170, 70f, LocalDate.of(year - 25, 1, 1), ActivityLevel.MODERATE, Goal.MAINTAIN),
            fallback
        )
    }
}
