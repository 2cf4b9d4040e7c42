package com.example.perfectbody.feature.profile.ui

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.finishActivities
import com.example.perfectbody.offMain
import com.example.perfectbody.feature.profile.domain.CalculateDailyCaloriesUseCase
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.waitForText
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

    @After fun finish() = finishActivities()

    @Test
    fun savedProfileShowsItsCaloriesAndTheTier() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = App.database
        offMain { SubscriptionManager(app).resetSubscription() }
        App.start("profile")
        val calories = CalculateDailyCaloriesUseCase()
        compose.waitForText("${calories(App.user)} ккал")
        compose.waitForText("Тариф: Бесплатный")
        compose.onNodeWithText("Вес, кг").performScrollTo().performTextReplacement("70")
        compose.onNodeWithText("Сохранить профиль").performScrollTo().performClick()
        compose.waitForText("${calories(App.user.copy(currentWeightKg = 70f))} ккал")
        assertEquals(70f, runBlocking { db.userDao().getUserOnce()!!.currentWeightKg })
    }
}
