package com.example.perfectbody.feature.profile.ui

import android.app.Application
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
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
class ProfileScreenTest {
    private val compose = createComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule val rules: RuleChain = withComponentActivity(compose)

    private fun waitForText(text: String) = compose.waitUntil(5_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun savedProfileShowsItsCalories() {
        app.deleteDatabase("perfect_body.db")
        val db = DatabaseModule.provideAppDatabase(app)
        val born = LocalDate.of(LocalDate.now().year - 30, 1, 1)
        runBlocking { db.userDao().insertUser(UserEntity(0, "Иван", Gender.MALE, 180, 80f, born, ActivityLevel.MODERATE, Goal.MAINTAIN)) }
        val viewModel = ProfileViewModel(db.userDao(), CalculateDailyCaloriesUseCase(), SubscriptionManager(app))
        compose.setContent { ProfileScreen(rememberNavController(), viewModel) }
        waitForText("2759 ккал") // (800 + 1125 - 150 + 5) × 1.55
        compose.onNodeWithText("Вес, кг").performTextReplacement("90")
        compose.onNodeWithText("Сохранить профиль").performScrollTo().performClick()
        waitForText("2914 ккал") // (900 + 1125 - 150 + 5) × 1.55
        assertEquals(90f, runBlocking { db.userDao().getUserOnce()!!.currentWeightKg })
        db.close()
    }
}
