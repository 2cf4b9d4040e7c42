package com.example.perfectbody.feature.workout.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Планы тренировок
 */
@Entity(tableName = "workout_plans")
data class WorkoutPlanEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val description: String,
    val isCurrent: Boolean = false
)
