/*
 * Schedules and cancels exact wake-up alarms that fire WorkoutNotificationReceiver at a workout's
 * start time. Scheduling turns the date and time into epoch milliseconds in the device's zone,
 * drops past times, packs the id and name into a broadcast intent and registers it with
 * AlarmManager. Cancelling rebuilds a matching PendingIntent from the same receiver class and
 * request code. The workout id is the shared key: request code here and notification id in the
 * receiver.
 */
package com.example.perfectbody.core.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/**
 * Управляет назначением системных уведомлений-напоминаний.
 */
class WorkoutAlarmScheduler(private val context: Context) {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Запланировать уведомление для дня тренировки.
     * Время уведомления = время начала тренировки.
     */
    fun scheduleWorkoutNotification(
        workoutId: Int,
        workoutName: String,
        date: LocalDate,
        time: LocalTime
    ) {
        val dateTime = LocalDateTime.of(date, time)
        // The local start time is read in the device's current zone, so 07:30 in a UTC+3 zone
        // becomes the instant 04:30 UTC, given as milliseconds since the epoch.
        val triggerTime = dateTime
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()

        // Не планировать уведомления в прошлом
        if (triggerTime <= System.currentTimeMillis()) {
            Log.w("AlarmScheduler", "Время уведомления в прошлом: $dateTime")
            // Returning here leaves any alarm already set for this workout id untouched.
            return
        }

        val intent = Intent(context, WorkoutNotificationReceiver::class.java).apply {
            putExtra("WORKOUT_ID", workoutId)
            putExtra("WORKOUT_NAME", workoutName)
        }

        // Extras are not part of PendingIntent matching, so a second call with the same workout id
        // reuses this PendingIntent, FLAG_UPDATE_CURRENT swaps in the new name, and the new alarm
        // replaces the old one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            workoutId, // Используем workoutId как уникальный request code
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // На Android 12+ проверяем разрешение на точные будильники
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without the exact-alarm permission the method only logs, and no alarm of any kind is
            // set.
            if (alarmManager.canScheduleExactAlarms()) {
                // RTC_WAKEUP follows wall-clock time and wakes the device; the AllowWhileIdle
                // variant still fires while the device is in Doze.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    pendingIntent
                )
                Log.d("AlarmScheduler", "Уведомление запланировано на $dateTime для '$workoutName'")
            } else {
                Log.w("AlarmScheduler", "Нет разрешения на точные уведомления")
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingIntent
            )
            Log.d("AlarmScheduler", "Уведомление запланировано на $dateTime для '$workoutName'")
        }
    }

    /**
     * Отменить ранее запланированное уведомление.
     */
    fun cancelWorkoutNotification(workoutId: Int) {
        val intent = Intent(context, WorkoutNotificationReceiver::class.java)
        // A bare intent is enough because matching uses the target component and request code, not
        // the extras set at scheduling time.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            workoutId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
        // Cancelling the PendingIntent too removes it from the system, so a later getBroadcast
        // with FLAG_NO_CREATE for this id would find nothing.
        pendingIntent.cancel()
        Log.d("AlarmScheduler", "Уведомление отменено для workout ID: $workoutId")
    }
}
