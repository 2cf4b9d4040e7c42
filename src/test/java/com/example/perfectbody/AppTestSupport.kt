package com.example.perfectbody

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.perfectbody.core.data.AppDatabase
import com.example.perfectbody.core.data.DatabaseModule
import com.example.perfectbody.core.worker.NotificationWorker.WorkerEntryPoint
import com.example.perfectbody.feature.profile.data.ActivityLevel
import com.example.perfectbody.feature.profile.data.Gender
import com.example.perfectbody.feature.profile.data.Goal
import com.example.perfectbody.feature.profile.data.UserEntity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.LocalDate

/** Shared by the job tests: the app's database, and MainActivity started past the wizard, at a route. */
object App {
    private var opened: Pair<Context, AppDatabase>? = null

    /**
     * The database of the current test's application (each test gets a fresh one). The app's own
     * instance (which the start's NotificationWorker may be opening right now) creates the file
     * first: two instances creating it at once can lose what one of them wrote.
     */
    val database: AppDatabase
        get() {
            val app = ApplicationProvider.getApplicationContext<Context>()
            return opened?.takeIf { it.first === app }?.second ?: run {
                runBlocking { EntryPointAccessors.fromApplication(app, WorkerEntryPoint::class.java).workoutDao().getScheduledDay(1).first() }
                DatabaseModule.provideAppDatabase(app).also { opened = app to it }
            }
        }

    val user = UserEntity(name = "Анна", gender = Gender.FEMALE, heightCm = 168, currentWeightKg = 60f,
        birthDate = LocalDate.of(1995, 5, 1), activityLevel = ActivityLevel.LIGHT, goal = Goal.MAINTAIN)

    /** Saves [user] (the wizard's result) and starts MainActivity, opening [route] as navigate_to does. */
    fun start(route: String? = null, user: UserEntity? = App.user): ActivityScenario<MainActivity> {
        StandIns
        user?.let { runBlocking { DatabaseModule.provideUserDao(database).insertUser(it) } }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        route?.let { intent.putExtra("navigate_to", it) }
        return ActivityScenario.launch<MainActivity>(intent).also { started += it }
    }

    private val started = mutableListOf<ActivityScenario<MainActivity>>()

    /** Closes what [start] started, so that no composition of this test runs on into the next one. */
    fun closeStarted() {
        started.forEach { runCatching { it.close() } }
        started.clear()
    }
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = true) =
    waitUntil(30_000) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.clickText(text: String) = onNodeWithText(text).performScrollTo().performClick()

fun ComposeTestRule.typeInto(label: String, text: String) = onNodeWithText(label).performScrollTo().performTextInput(text)
