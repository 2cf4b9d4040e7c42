/*
 * Starts the app on its home screen and opens each drawer extra in turn, checking what each one
 * leads to. Items that leave the app are checked through the intents the shadow application
 * recorded, read with started. Items that stay in the app are checked by their screen text.
 * finishActivities closes the activities after the test so that none stay open for the next one.
 */
package com.example.perfectbody.feature.home.ui

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.finishActivities
import com.example.perfectbody.clickText
import com.example.perfectbody.waitForText
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's extras (mail, agreement, PRO card, guide) and the user guide, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AppDrawerTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun finish() = finishActivities()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The intents started so far, oldest first. */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun fromDrawer(item: String) {
        compose.onNodeWithContentDescription("Меню").performClick()
        compose.clickText(item)
    }

    @Test
    fun drawerExtrasMailTheDevelopersOpenTheAgreementThePaywallAndTheGuide() {
        App.start()
        compose.waitForText("Главная")
        // Discards the intents started while the app came up, so the last() calls below return the
        // intent the drawer item started.
        started()
        fromDrawer("Написать разработчикам")
        val mail = started().last()
        assertEquals(Intent.ACTION_SENDTO to "mailto", mail.action to mail.data?.scheme)
        fromDrawer("Пользовательское соглашение")
        val agreement = started().last()
        assertEquals(Intent.ACTION_VIEW to "https", agreement.action to agreement.data?.scheme)
        // The PRO item stays inside the app. Its screen shows the free tariff and is left with the
        // back button before the drawer is used again.
        fromDrawer("PRO Статус")
        compose.waitForText("Ваш тариф: Бесплатный")
        compose.onNodeWithContentDescription("Назад").performClick()
        fromDrawer("📖 Руководство пользователя")
        compose.waitForText("Сводка дня")
        // the user guide tells what each drawer section does
        listOf("Запись съеденного за день", "Таймер тренировки, напоминания и тёмная тема", "Тарифы PRO, PRO+ и MAX")
            .forEach { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(it, substring = true)) }
    }
}
