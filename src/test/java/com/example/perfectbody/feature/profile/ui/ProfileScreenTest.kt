/*
 * Compose tests of the "profile" route under Robolectric. The expected calorie text comes from
 * CalculateDailyCaloriesUseCase over the same user data, so the tests check that the screen shows
 * and saves what the use case computes, not the formula itself. The first test edits the weight of
 * the default user and also checks the tier label after the subscription is reset. The second
 * starts with its own user, changes every field, and compares the whole stored row.
 */
package com.example.perfectbody.feature.profile.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.clickText
import com.example.perfectbody.finishActivities
import com.example.perfectbody.offMain
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.waitForText
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Closes the activities a test started, so the next App.start opens a fresh one.
     */
    @After fun finish() = finishActivities()

    @Test
    fun savedProfileShowsItsCaloriesAndTheTier() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = App.database
        // The reset runs off the main thread, so the tier label starts at the free tier whatever
        // an earlier test stored.
        offMain { SubscriptionManager(app).resetSubscription() }
        App.start("profile")
        val calories = CalculateDailyCaloriesUseCase()
        // App.user is the user App.start stores when it is given none.
        compose.waitForText("${calories(App.user)} ккал")
        compose.waitForText("Тариф: Бесплатный")
        compose.onNodeWithText("Вес, кг").performScrollTo().performTextReplacement("70")
        compose.onNodeWithText("Сохранить профиль").performScrollTo().performClick()
        // The expected text is recomputed for 70 kg: it only appears once the save has changed the
        // calories.
        compose.waitForText("${calories(App.user.copy(currentWeightKg = 70f))} ккал")
        // The weight is read back once, after the screen already shows the new calories.
        assertEquals(70f, runBlocking { db.userDao().getUserOnce()!!.currentWeightKg })
    }

    @Test
    fun theNameGenderAndGoalAreSavedWithTheRest() {
        val olga = App.user.copy(name = "Ольга", heightCm = 165, currentWeightKg = 58f)
        // Started with its own user, so the calories before editing come from Olga's height and
        // weight.
        App.start("profile", olga)
        val calories = CalculateDailyCaloriesUseCase()
        compose.waitForText("${calories(olga)} ккал")
        compose.onNodeWithText("Ваше имя").performScrollTo().performTextClearance()
        compose.onNodeWithText("Ваше имя").performTextInput("Ольга Смирнова")
        // Age is entered as years; the row below expects it saved as 1 January of the year 34
        // years back.
        listOf("Вес, кг" to "71.2", "Рост, см" to "172", "Возраст, лет" to "34").forEach { (field, text) ->
            compose.onNodeWithText(field).performScrollTo().performTextReplacement(text)
        }
        // "Сохранить профиль" comes last, so the gender, goal and activity clicks are all part of
        // the save.
        listOf("Мужской", "Набор массы", "Активный", "Сохранить профиль").forEach { compose.clickText(it) }
        val saved = UserEntity(name = "Ольга Смирнова", gender = Gender.MALE, heightCm = 172, currentWeightKg = 71.2f,
            birthDate = LocalDate.of(LocalDate.now().year - 34, 1, 1), activityLevel = ActivityLevel.ACTIVE, goal = Goal.GAIN_MUSCLE)
        compose.waitForText("${calories(saved)} ккал")
        // The male gender shows this emoji.
        compose.waitForText("👨")
        // The stored row gets a generated id. Setting it to 0 compares every other field with the
        // expected user.
        assertEquals(saved, runBlocking { App.database.userDao().getUserOnce()!!.copy(id = 0) })
    }
}
