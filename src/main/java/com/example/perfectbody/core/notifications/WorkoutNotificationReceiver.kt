/*
 * Turns the alarm broadcast into a high-priority reminder notification. onReceive reads the
 * workout id and name from the extras the scheduler set, falling back to defaults, then
 * showNotification makes sure the notification channel exists, builds a tap action that opens
 * MainActivity and posts the notification. The workout id doubles as notification id and request
 * code, so each workout has at most one visible reminder and a repeat replaces it.
 */
package com.example.perfectbody.core.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.example.perfectbody.MainActivity
import com.example.perfectbody.R

/**
 * Получает событие от AlarmManager и показывает уведомление пользователю.
 */
class WorkoutNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing id becomes 0, so all such reminders share notification id 0 and replace one
        // another.
        val workoutId = intent.getIntExtra("WORKOUT_ID", 0)
        // A missing name falls back to a generic default title rather than showing null in the
        // text.
        val workoutName = intent.getStringExtra("WORKOUT_NAME") ?: "Тренировка"

        showNotification(context, workoutId, workoutName)
    }

    private fun showNotification(context: Context, workoutId: Int, workoutName: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Android keys the channel by this id; once the channel exists, its importance, sound and
        // vibration can no longer be changed by the app, and only the name and description update.
        val channelId = "workout_reminders"
        val channelName = "Напоминания о тренировках"

        // Создаём канал (требуется для Android 8.0+)
        val channel = NotificationChannel(
            channelId, channelName, NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Уведомления о запланированных тренировках"
            enableVibration(true)
            // Pattern in milliseconds: start at once, vibrate 500, pause 250, vibrate 500.
            vibrationPattern = longArrayOf(0, 500, 250, 500)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null)
        }
        // Creating a channel that already exists does not reset the user's settings for it, so
        // calling this on every reminder is harmless.
        notificationManager.createNotificationChannel(channel)

        // Действие при нажатии на уведомление — открыть приложение
        val openIntent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TASK drops
            // any existing task so MainActivity starts at the root.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Using the workout id as request code gives each workout its own content PendingIntent.
        val contentPendingIntent = PendingIntent.getActivity(
            context, workoutId, openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Строим уведомление
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle("Время тренировки! \uD83D\uDCAA")
            .setContentText("Сегодня по плану: $workoutName. Пора стать лучше!")
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText("Сегодня по плану: $workoutName.\n\nНе откладывай на потом! Каждая тренировка приближает тебя к цели. \uD83D\uDD25")
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setAutoCancel(true)
            .setContentIntent(contentPendingIntent)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setVibrate(longArrayOf(0, 500, 250, 500))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .build()

        // Posting with the same id replaces an earlier reminder for this workout instead of
        // stacking another.
        notificationManager.notify(workoutId, notification)
    }
}
