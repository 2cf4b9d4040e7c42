/*
 * Shows a workout reminder for today's weekday, but only when notifications are turned on in
 * settings. The DAO and settings repository come from the singleton Hilt graph through an entry
 * point, because the constructor takes only the context and worker parameters. doWork reads the
 * settings first and stops early if they are off. Otherwise it queries the schedule for the
 * current weekday and passes the day's name to showNotification. showNotification registers the
 * channel and then posts a single notification.
 */
package com.example.perfectbody.core.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.perfectbody.feature.settings.data.SettingsRepository
import com.example.perfectbody.feature.workout.data.WorkoutDao
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.time.LocalDate
import kotlinx.coroutines.flow.first

/**
 * Воркер для напоминаний о тренировках.
 * Показывает уведомление если есть тренировка на сегодня И уведомления включены в настройках.
 */
class NotificationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Lists the singleton bindings the worker fetches by hand from the application context.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkerEntryPoint {
        fun workoutDao(): WorkoutDao
        fun settingsRepository(): SettingsRepository
    }

    override suspend fun doWork(): Result {
        // The entry point is resolved on every run, which needs a Hilt-enabled application.
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            WorkerEntryPoint::class.java
        )
        val dao = entryPoint.workoutDao()
        val settingsRepository = entryPoint.settingsRepository()

        // Проверяем включены ли уведомления в настройках
        val notificationsEnabled = settingsRepository.notificationsEnabled.first()
        if (!notificationsEnabled) {
            // Returning success even when disabled tells WorkManager the run is done and must not
            // be retried.
            return Result.success()
        }

        // Получаем текущий день недели (1 = Пн, ..., 7 = Вс)
        val today = LocalDate.now().dayOfWeek.value

        // Проверяем, есть ли тренировка на сегодня
        val scheduledDay = dao.getScheduledDay(today).first()

        // A null result means no workout is scheduled for this weekday, so nothing is posted. For
        // example, a Sunday run looks up 7.
        if (scheduledDay != null) {
            showNotification(scheduledDay.name)
        }

        return Result.success()
    }

    private fun showNotification(workoutName: String) {
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The Builder below must use this same id, or the notification has no matching channel.
        val channelId = "workout_channel"
        val channelName = "Напоминания о тренировках"

        // Создание канала уведомлений
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // Running this on every call is fine, because creating a channel whose id already exists
        // does not add a second one.
        notificationManager.createNotificationChannel(channel)

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("Время тренировки! 💪")
            .setContentText("Сегодня по плану: $workoutName. Пора стать лучше!")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()

        // The fixed id 1 means each new reminder replaces the previous one instead of adding
        // another.
        notificationManager.notify(1, notification)
    }
}
