/*
 * Drives workout reminders through the app's start. A reminder set from the plan's schedule for a
 * future date must become one exact alarm, and that alarm's broadcast must post a notification
 * that opens MainActivity. The daily NotificationWorker must post only when today has a scheduled
 * workout. Two helpers, also used by other tests, seed a schedule for today's weekday and run the
 * worker once outside WorkManager, built by the app's own worker factory. start() writes the
 * notifications setting before App.start, and activities are finished after each test.
 */
package com.example.perfectbody.core.notifications

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.example.perfectbody.App
import com.example.perfectbody.finishActivities
import com.example.perfectbody.awaitIdling
import com.example.perfectbody.offMain
import com.example.perfectbody.MainActivity
import com.example.perfectbody.PerfectBodyApp
import com.example.perfectbody.core.data.AppDatabase
import com.example.perfectbody.core.worker.NotificationWorker
import com.example.perfectbody.feature.settings.data.SettingsRepository
import com.example.perfectbody.feature.workout.data.WorkoutDayEntity
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity
import com.example.perfectbody.feature.workout.data.WorkoutScheduleEntity
import com.example.perfectbody.waitForText
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** Puts the plan's day "[name]" on today's weekday; returns the plan id. */
internal fun scheduleToday(db: AppDatabase, name: String): Long = runBlocking {
    // The plan and the day are inserted first, because the schedule row refers to both ids.
    val planId = db.workoutDao().insertPlan(WorkoutPlanEntity(name = "Сила", description = ""))
    val dayId = db.workoutDao().insertDay(WorkoutDayEntity(planId = planId, name = name, orderIndex = 0))
    // The schedule is keyed by today's ISO weekday number, 1 for Monday through 7 for Sunday, so
    // the day counts as scheduled on whatever date the test runs.
    db.workoutDao().setDaySchedule(WorkoutScheduleEntity(LocalDate.now().dayOfWeek.value, dayId, planId))
    planId
}

/** Runs NotificationWorker once, built by the app's WorkManager configuration's factory. */
internal fun runNotificationWorker(app: Application): ListenableWorker.Result {
    // A direct executor runs each task on the calling thread, so building and running the worker
    // needs no background threads.
    val direct = Executor { it.run() }
    val factory = (app as PerfectBodyApp).workManagerConfiguration.workerFactory
    // The parameters are built by hand: a random id, empty input, no tags, run attempt 1 and
    // generation 0. Any progress or foreground update throws, which would fail the run.
    val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
        direct, WorkManagerTaskExecutor(direct), factory,
        ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
        ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })
    // The app's factory is asked first, and WorkManager falls back to reflection if the factory
    // returns no worker.
    val worker = factory.createWorkerWithDefaultFallback(app, NotificationWorker::class.java.name, params) as NotificationWorker
    return offMain { worker.doWork() }
}

/** Workout reminders: the exact alarm for a date and time, and the daily worker. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun finish() = finishActivities()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = App.database
    /**
     * This is a getter, so each read shows everything posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun start(route: String) {
        // The setting is written before the app starts, so the screens that start already see
        // notifications enabled.
        offMain { SettingsRepository(app).setNotificationsEnabled(true) }
        App.start(route)
    }

    @Test
    fun aReminderSetForAFutureDateAndTimeIsAnExactAlarmWhoseBroadcastPostsTheNotification() {
        // The shadow AlarmManager must allow exact alarms for the reminder to be scheduled as one.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val planId = scheduleToday(db, "День ног")
        start("workout_detail/$planId")
        compose.waitForText("День ног")
        // today's weekday trains "День ног"; its bell sets the reminder, here for tomorrow at 18:00
        val tomorrow = LocalDate.now().plusDays(1)
        compose.onNodeWithContentDescription("Расписание").performClick()
        // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting 1 indexes this
        // Monday-first list. On a Wednesday, value 3 picks index 2.
        val weekday = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс")[LocalDate.now().dayOfWeek.value - 1]
        compose.onNodeWithContentDescription("Напоминание: $weekday").performScrollTo().performClick()
        // LocalDate.toString gives the ISO form, which matches the field's year-month-day pattern.
        compose.onNodeWithText("Дата (ГГГГ-ММ-ДД)").performTextReplacement(tomorrow.toString())
        compose.onNodeWithText("Время (ЧЧ:ММ)").performTextReplacement("18:00")
        compose.onNodeWithText("Сохранить").performClick()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The alarm is scheduled asynchronously after saving, so the test waits until one appears.
        awaitIdling { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        // The trigger time must be tomorrow at 18:00 in the system zone, as epoch milliseconds.
        assertEquals(tomorrow.atTime(18, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtMs)

        // Sending the alarm's PendingIntent delivers the broadcast that the alarm would fire.
        alarm.operation!!.send()
        awaitIdling { notifications.any { it.channelId == "workout_reminders" } }
        val posted = notifications.single { it.channelId == "workout_reminders" }
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun theDailyWorkerNotifiesOnADayWithAScheduledWorkoutOnly() {
        start("dashboard")
        compose.waitForText("Главная")
        // the app's start enqueued it as its daily work
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily_workout_reminder").get().size)
        // With nothing scheduled today, the worker's run must post nothing to workout_channel.
        runNotificationWorker(app)
        assertEquals(0, notifications.count { it.channelId == "workout_channel" })
        scheduleToday(db, "День ног")
        runNotificationWorker(app)
        // After today's schedule is added, a second run posts exactly one notification.
        assertEquals(1, notifications.count { it.channelId == "workout_channel" })
    }
}
