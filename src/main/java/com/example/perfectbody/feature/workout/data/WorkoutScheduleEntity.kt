package com.example.perfectbody.feature.workout.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.LocalTime

/**
 * Расписание тренировок по дням недели
 */
@Entity(tableName = "workout_schedule", foreignKeys = [ForeignKey(entity = WorkoutDayEntity::class, parentColumns = ["id"], childColumns = ["workoutDayId"], onDelete = ForeignKey.CASCADE)])
data class WorkoutScheduleEntity(
    @PrimaryKey val dayOfWeek: Int,
    val workoutDayId: Long,
    val planId: Long,
    val notificationEnabled: Boolean = false, // Вкл/Выкл напоминание
    val notificationDate: LocalDate? = null, // Дата напоминания
    val notificationTime: LocalTime? = null // Время напоминания
)
