/*
 * Compose tests of the "settings" route under Robolectric. start() first stores known values,
 * reminders on and the light theme, so each click has a known effect. Each test then edits through
 * the screen and polls the repository until the expected value is stored. The reminders test also
 * schedules a workout for today and runs the notification worker to check that nothing is posted.
 */
package com.example.perfectbody.feature.settings.ui

import android.app.Application
import android.app.NotificationManager
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.App
import com.example.perfectbody.finishActivities
import com.example.perfectbody.offMain
import com.example.perfectbody.clickText
import com.example.perfectbody.core.data.AppDatabase
import com.example.perfectbody.core.notifications.runNotificationWorker
import com.example.perfectbody.core.notifications.scheduleToday
import com.example.perfectbody.feature.settings.data.SettingsRepository
import com.example.perfectbody.feature.settings.data.TimerSettings
import com.example.perfectbody.waitForText
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen from the app's start; values are read back from the settings DataStore. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun finish() = finishActivities()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A repository of its own, used both to set the starting values and to read back what the
     * screen saves.
     */
    private val settings = SettingsRepository(app)
    /**
     * Set in start(), when App.database is read for the notification scheduling.
     */
    private lateinit var db: AppDatabase

    private fun start() {
        db = App.database
        // The writes are suspend calls and run off the main thread. With reminders on, the switch
        // click turns them off; with the light theme, the sun click turns on the dark theme.
        offMain {
            settings.setNotificationsEnabled(true)
            settings.setDarkTheme(false)
        }
        App.start("settings")
        compose.waitForText("Напоминать о тренировках")
    }

    /** Polls with the main looper running between reads (the writes start from viewModelScope). */
    private fun <T> awaitStored(expected: T, read: suspend () -> T) = compose.waitUntil(10_000) { offMain { read() } == expected }

    @Test
    fun timerValuesSavedOnTheScreenReachTheWorkoutRunsSettings() {
        start()
        compose.onNodeWithText("Подготовка, сек").performScrollTo().performTextReplacement("15")
        compose.onNodeWithText("Подход, сек").performScrollTo().performTextReplacement("45")
        compose.onNodeWithText("Отдых, сек").performScrollTo().performTextReplacement("90")
        compose.clickText("Сохранить")
        // The fields map in order to preparation 15, set 45 and rest 90 seconds.
        awaitStored(TimerSettings(15, 45, 90)) { settings.timerSettings.first() }
    }

    @Test
    fun remindersSwitchedOffMeanTheWorkerPostsNothing() {
        start()
        // onNode needs exactly one match, so the reminders switch must be the only toggleable node
        // on the screen.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        awaitStored(false) { settings.notificationsEnabled.first() }
        // A workout for today gives the worker something it could remind about; with reminders off
        // it must post nothing.
        scheduleToday(db, "День ног")
        runNotificationWorker(app)
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun theThemeSwitchStoresTheDarkThemeFlag() {
        start()
        // The light theme shows the sun. Clicking it stores the dark flag, and the label then
        // reads "Тёмная тема".
        compose.clickText("☀️")
        awaitStored(true) { settings.isDarkTheme.first() }
        compose.waitForText("Тёмная тема")
    }
}
